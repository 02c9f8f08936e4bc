/*
 * Reuses the shared reply list with scope "commented"; since that is not "all", the posting box is
 * hidden and details open without commenting.
 */
package com.ixlavia.study.fragment.discussion;

/**
 * 我的评论: the replies the user has commented on, each opening its detail to read.
 */
public class StudyDiscussionMyCommentFragment extends StudyDiscussionReplyFragment {

    @Override
    protected String scope() {
        return "commented";
    }
}
