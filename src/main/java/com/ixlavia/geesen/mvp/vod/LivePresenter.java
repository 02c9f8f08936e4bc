/*
 * Presenter for the replay screen. submitViewRecord sends the view record and discards the reply,
 * with loading and failures reported through LiveCallback on the vod LiveView.
 */
package com.ixlavia.geesen.mvp.vod;

import com.ixlavia.geesen.mvp.LiveBasePresenter;

import java.util.Map;

public class LivePresenter extends LiveBasePresenter<LiveView> {

    public LivePresenter(LiveView view) {
        super(view);
    }

    /** Records that the user watched the replay (ACTIVITY_MARK is its room number). */
    public void submitViewRecord(Map<String, Object> record) {
        addSubscription(api.submitViewRecord(record), new LiveCallback<Object>() {
            @Override
            public void onSuccess(Object answer) {
            }
        });
    }
}
