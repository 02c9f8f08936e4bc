/*
 * Empty default methods let each forum screen override only the answers its own requests produce.
 * DiscussionPresenter calls one of them per request, and a method left unoverridden discards that
 * data.
 */
package com.ixlavia.study.mvp.discussion;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyCommentBean;
import com.ixlavia.study.bean.StudyCommentSubBean;
import com.ixlavia.study.bean.StudyDiscussionBean;

import java.util.List;

/**
 * Answers to the forum's requests; each screen takes those of the requests it makes.
 */
public interface DiscussionView extends BaseMvpView {
    default void showDiscussion(StudyDiscussionBean detailBean) {
    }

    default void showReplies(List<StudyCommentBean> replies) {
    }

    default void onReplySent() {
    }

    default void onCommentSent(StudyCommentSubBean comment) {
    }
}
