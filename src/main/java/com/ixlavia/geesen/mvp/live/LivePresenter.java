/*
 * Presenter for the live room screen. recordJoin sends the join record and ignores the reply,
 * while LiveCallback still shows loading and reports a failure on the LiveView.
 */
package com.ixlavia.geesen.mvp.live;

import com.ixlavia.geesen.mvp.LiveBasePresenter;

import java.util.Map;

public class LivePresenter extends LiveBasePresenter<LiveView> {

    public LivePresenter(LiveView view) {
        super(view);
    }

    /** Records that the user joined the live class (ACTIVITY_MARK is its room number). */
    public void recordJoin(Map<String, Object> record) {
        addSubscription(api.recordJoin(record), new LiveCallback<Object>() {
            @Override
            public void onSuccess(Object answer) {
            }
        });
    }
}
