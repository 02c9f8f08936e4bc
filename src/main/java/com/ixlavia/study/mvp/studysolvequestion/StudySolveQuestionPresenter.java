/*
 * Loads one page of questions of a given type and hands the view the total page count together
 * with that page's items.
 */
package com.ixlavia.study.mvp.studysolvequestion;

import com.ixlavia.study.bean.StudyPageBean;
import com.ixlavia.study.bean.StudyQuestionMapBean;
import com.ixlavia.study.mvp.BasePresenter;

public class StudySolveQuestionPresenter extends BasePresenter<StudySolveQuestionView> {

    public StudySolveQuestionPresenter(StudySolveQuestionView view) {
        attachView(view);
    }

    /**
     * page travels as a string, as the request takes it.
     */
    public void getQuestions(int type, String page) {
        addSubscription(api.getQuestions(session(), type, page), new StudyCallback<StudyPageBean<StudyQuestionMapBean>>() {
            @Override
            public void onData(StudyPageBean<StudyQuestionMapBean> data) {
                // The total page count stays a string as the bean gives it.
                mvpView.getQuestionDone(data.getTOTAL_PAGE(), data.getLIST());
            }
        });
    }
}
