/*
 * An immutable message carrying the sent comment object itself, fixed at construction, for the
 * receiver to insert at the top of its list.
 */
package com.ixlavia.study.event;

import com.ixlavia.study.bean.StudyCommentSubBean;

/**
 * A comment the user has just sent, for the reply detail to put on top of its list.
 */
public class StudyReleaseDoneEvent {
    private final StudyCommentSubBean commentSubBean;

    public StudyReleaseDoneEvent(StudyCommentSubBean commentSubBean) {
        this.commentSubBean = commentSubBean;
    }

    public StudyCommentSubBean getCommentSubBean() {
        return commentSubBean;
    }
}
