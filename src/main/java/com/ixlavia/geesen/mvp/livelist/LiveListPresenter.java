/*
 * Presenter for the live class list. getLiveList passes its six strings to the service unchanged
 * and, on success, hands the wrapper to showLiveList; loading and failures go through
 * LiveCallback.
 */
package com.ixlavia.geesen.mvp.livelist;

import com.ixlavia.geesen.bean.LiveInfoWrapper;
import com.ixlavia.geesen.mvp.LiveBasePresenter;

public class LiveListPresenter extends LiveBasePresenter<LiveListView> {

    public LiveListPresenter(LiveListView view) {
        super(view);
    }

    /** A page (from 1) of the live classes of the term, platform and course. */
    public void getLiveList(String requestType, String sessionId, String platformId, String courseType, String pageIndex, String pageSize) {
        // pageIndex and pageSize travel as strings, so the caller has to format the numbers
        // itself.
        addSubscription(api.getLiveList(requestType, sessionId, platformId, courseType, pageIndex, pageSize),
                new LiveCallback<LiveInfoWrapper>() {
                    @Override
                    public void onSuccess(LiveInfoWrapper liveInfo) {
                        mvpView.showLiveList(liveInfo);
                    }
                });
    }
}
