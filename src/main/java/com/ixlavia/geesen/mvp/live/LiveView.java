/*
 * Adds nothing to BaseMvpView; it names the view type that the live room presenter attaches.
 */
package com.ixlavia.geesen.mvp.live;

import com.ixlavia.androidbase.mvp.BaseMvpView;

public interface LiveView extends BaseMvpView {
}
