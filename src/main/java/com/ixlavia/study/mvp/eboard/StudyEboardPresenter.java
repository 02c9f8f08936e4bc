/*
 * Serves the e-board screen through the session and addSubscription. loadBoard fetches one
 * activity's board list and shows it, and submit hands the board in and then calls submitDone.
 */
package com.ixlavia.study.mvp.eboard;

import com.ixlavia.study.bean.StudyEboardActBean;
import com.ixlavia.study.mvp.BasePresenter;

import java.util.List;

public class StudyEboardPresenter extends BasePresenter<StudyEboardView> {

    public StudyEboardPresenter(StudyEboardView view) {
        attachView(view);
    }

    /** The board's activities with the user's standing in each. */
    public void loadBoard(String actId) {
        addSubscription(api.getEboard(session(), actId), new StudyCallback<List<StudyEboardActBean>>() {
            @Override
            public void onData(List<StudyEboardActBean> data) {
                mvpView.showBoard(data);
            }
        });
    }

    /** Hands the board in: the server judges it on the activities done so far. */
    public void submit(String actId) {
        // The answer carries no data, so the view only learns that the submit went through.
        addSubscription(api.submitEboard(session(), actId), new StudyCallback<Object>() {
            @Override
            public void onData(Object data) {
                mvpView.submitDone();
            }
        });
    }
}
