/*
 * Loads a finished practice for a result screen and passes it to the PracticeResultView attached
 * in the constructor, through a StudyCallback registered with addSubscription.
 */
package com.ixlavia.study.mvp.practiceresult;

import com.ixlavia.study.bean.StudyPracticeBean;
import com.ixlavia.study.mvp.BasePresenter;

public class PracticeResultPresenter extends BasePresenter<PracticeResultView> {

    public PracticeResultPresenter(PracticeResultView view) {
        attachView(view);
    }

    /** The practice with its graded answers, as the practice endpoint answers once it is done. */
    public void loadPracticeResult(String actId, String taskId, String doAgain) {
        addSubscription(api.getPractice(session(), actId, taskId, doAgain), new StudyCallback<StudyPracticeBean>() {
            @Override
            public void onData(StudyPracticeBean data) {
                // The integrated list comes from the same bean, so the view gets the whole
                // practice and that list as separate arguments.
                mvpView.onResultLoaded(data, data.getIntegratedList());
            }
        });
    }
}
