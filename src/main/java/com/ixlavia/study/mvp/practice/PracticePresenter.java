/*
 * Loads a practice activity and passes the bean and its integrated list to
 * PracticeView.onResultLoaded, the same way StudyExamPresenter shows an exam.
 */
package com.ixlavia.study.mvp.practice;

import com.ixlavia.study.bean.StudyPracticeBean;
import com.ixlavia.study.mvp.BasePresenter;

public class PracticePresenter extends BasePresenter<PracticeView> {

    public PracticePresenter(PracticeView view) {
        attachView(view);
    }

    /** The practice to answer, or its result once done; doAgain "Y" asks to answer it again. */
    public void getPractice(String actId, String taskId, String doAgain) {
        addSubscription(api.getPractice(session(), actId, taskId, doAgain), new StudyCallback<StudyPracticeBean>() {
            @Override
            public void onData(StudyPracticeBean data) {
                // onResultLoaded is called whether the bean holds questions to answer or a
                // finished result.
                mvpView.onResultLoaded(data, data.getIntegratedList());
            }
        });
    }
}
