/*
 * Submits an exam's or practice's answers, serialised as one JSON array, and tells the attached
 * view when the request answers.
 */
package com.ixlavia.study.mvp.submit;

import com.google.gson.Gson;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.mvp.BasePresenter;

import java.util.List;

public class StudySubmitPresenter extends BasePresenter<StudySubmitView> {

    public StudySubmitPresenter(StudySubmitView view) {
        attachView(view);
    }

    /** Hands in an exam's or practice's answers, one per question, for the server to grade. */
    public void submit(String actId, String taskId, List<StudyVideoTopicCheckedBean> answers) {
        // Gson turns the answer list into one JSON string, the form the request takes; an empty
        // list goes as "[]". The response body is ignored.
        addSubscription(api.submitAnswers(session(), actId, taskId, new Gson().toJson(answers)), new StudyCallback<Object>() {
            @Override
            public void onData(Object data) {
                mvpView.submitDone();
            }
        });
    }
}
