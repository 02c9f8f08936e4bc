/*
 * Holds one reply of a question's thread as read-only fields. Because comments holds replies of
 * this same type, each of which may hold comments of its own, a thread can nest to any depth.
 */
package com.ixlavia.study.bean;

import java.util.List;

/**
 * A teacher's answer to a question, with the follow-up comments under it (each of the same shape).
 */
public class StudyQuestionReplyBean {
    private String replycontent;
    private String name;
    private String date;
    private List<StudyQuestionReplyBean> comments;

    public String getReplycontent() {
        return replycontent;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public List<StudyQuestionReplyBean> getComments() {
        return comments;
    }
}
