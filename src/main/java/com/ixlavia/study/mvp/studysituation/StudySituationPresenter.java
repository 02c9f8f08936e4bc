/*
 * Loads the user's study situation and hands the bean to the attached view.
 */
package com.ixlavia.study.mvp.studysituation;

import com.ixlavia.study.bean.StudySituationBean;
import com.ixlavia.study.mvp.BasePresenter;

public class StudySituationPresenter extends BasePresenter<StudySituationView> {

    public StudySituationPresenter(StudySituationView view) {
        attachView(view);
    }

    public void getSituation() {
        // The request takes only the session.
        addSubscription(api.getSituation(session()), new StudyCallback<StudySituationBean>() {
            @Override
            public void onData(StudySituationBean data) {
                mvpView.getSituationDone(data);
            }
        });
    }
}
