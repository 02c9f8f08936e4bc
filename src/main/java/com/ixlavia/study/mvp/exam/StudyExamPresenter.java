/*
 * Loads an exam activity and shows it through StudyExamView, passing the bean together with its
 * integrated list.
 */
package com.ixlavia.study.mvp.exam;

import com.ixlavia.study.bean.StudyExamBean;
import com.ixlavia.study.mvp.BasePresenter;

public class StudyExamPresenter extends BasePresenter<StudyExamView> {

    public StudyExamPresenter(StudyExamView view) {
        attachView(view);
    }

    /** The exam to answer, or its result once done; isDoAgain "Y" asks to answer it again. */
    public void loadExam(String actId, String taskId, String isDoAgain) {
        addSubscription(api.getExam(session(), actId, taskId, isDoAgain), new StudyCallback<StudyExamBean>() {
            @Override
            public void onData(StudyExamBean data) {
                // The list is pulled out here, so the view receives it as a separate argument next
                // to the bean it came from.
                mvpView.showExam(data, data.getIntegratedList());
            }
        });
    }
}
