/*
 * Loads the replies to one question by its subject id and hands them to the attached view.
 */
package com.ixlavia.study.mvp.studyquestiondetail;

import com.ixlavia.study.bean.StudyQuestionReplyBean;
import com.ixlavia.study.mvp.BasePresenter;

import java.util.List;

public class StudyQuestionDetailPresenter extends BasePresenter<StudyQuestionDetailView> {

    public StudyQuestionDetailPresenter(StudyQuestionDetailView view) {
        attachView(view);
    }

    public void getReplies(String subjectId) {
        // The whole reply list goes to the view as it arrives, with no filtering or ordering here.
        addSubscription(api.getQuestionReplies(session(), subjectId), new StudyCallback<List<StudyQuestionReplyBean>>() {
            @Override
            public void onData(List<StudyQuestionReplyBean> data) {
                mvpView.getRepliesDone(data);
            }
        });
    }
}
