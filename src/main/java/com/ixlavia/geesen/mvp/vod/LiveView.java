/*
 * Adds nothing to BaseMvpView; it is the view type that the replay presenter attaches.
 */
package com.ixlavia.geesen.mvp.vod;

import com.ixlavia.androidbase.mvp.BaseMvpView;

public interface LiveView extends BaseMvpView {
}
