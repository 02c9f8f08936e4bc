/*
 * A wrapper whose only content is the nested map holding the comment's fields.
 */
package com.ixlavia.study.bean;

/**
 * A comment on a main reply.
 */
public class StudyCommentSubBean {
    private StudyCommentSubMapBean map;

    public StudyCommentSubMapBean getMap() {
        return map;
    }
}
