/*
 * The list screen's view contract: BaseMvpView's loading and failure callbacks, plus showLiveList
 * for each page.
 */
package com.ixlavia.geesen.mvp.livelist;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.geesen.bean.LiveInfoWrapper;

public interface LiveListView extends BaseMvpView {
    /** A page of the live classes, with how many there are in all. */
    void showLiveList(LiveInfoWrapper liveInfo);
}
