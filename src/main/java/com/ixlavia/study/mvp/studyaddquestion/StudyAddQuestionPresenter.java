/*
 * Sends a new question's title and content and tells the attached view once the request has
 * answered.
 */
package com.ixlavia.study.mvp.studyaddquestion;

import com.ixlavia.study.mvp.BasePresenter;

public class StudyAddQuestionPresenter extends BasePresenter<StudyAddQuestionView> {

    public StudyAddQuestionPresenter(StudyAddQuestionView view) {
        attachView(view);
    }

    public void addQuestion(String title, String content) {
        addSubscription(api.addQuestion(session(), title, content), new StudyCallback<Object>() {
            @Override
            public void onData(Object data) {
                // The response body is ignored; only its arrival matters.
                mvpView.addQuestionDone();
            }
        });
    }
}
