/*
 * View side of the question detail: receives the list of replies.
 */
package com.ixlavia.study.mvp.studyquestiondetail;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyQuestionReplyBean;

import java.util.List;

public interface StudyQuestionDetailView extends BaseMvpView {
    void getRepliesDone(List<StudyQuestionReplyBean> replies);
}
