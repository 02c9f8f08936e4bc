/*
 * Opens and closes the study session. login sends the user name held in OptionLabels with the
 * session and ignores the answer. logout fires its request on its own io-scheduler subscription.
 */
package com.ixlavia.study.mvp.main;

import android.content.Context;

import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.mvp.BasePresenter;

import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Logs in to and out of the study platform for the course in OptionLabels.
 */
public class StudyMainPresenter extends BasePresenter<StudyMainView> {

    public StudyMainPresenter(StudyMainView view) {
        attachView(view);
    }

    public void login(Context context) {
        addSubscription(api.login(session(), OptionLabels.userName), new StudyCallback<Object>() {
            @Override
            public void onData(Object data) {
            }
        });
    }

    /**
     * Sent apart from the screen's requests, so that the screen closing right after does not
     * cancel it.
     */
    public void logout() {
        // Both subscriber actions are empty, so a failed logout is swallowed instead of reaching
        // RxJava as an unhandled error.
        api.logout(session()).subscribeOn(Schedulers.io()).subscribe(Actions.empty(), Actions.empty());
    }
}
