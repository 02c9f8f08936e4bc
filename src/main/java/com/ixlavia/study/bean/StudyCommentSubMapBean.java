/*
 * A getter-only holder of a comment's text fields, reached through StudyCommentSubBean.getMap().
 * It carries no id, so a comment cannot be addressed from here.
 */
package com.ixlavia.study.bean;

/**
 * A comment's title, content, author and time.
 */
public class StudyCommentSubMapBean {
    private String REPLY_TITLE;
    private String FORUM_CONTENT;
    private String USER_NAME;
    private String CREATED_DT;

    public String getREPLY_TITLE() {
        return REPLY_TITLE;
    }

    public String getFORUM_CONTENT() {
        return FORUM_CONTENT;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }
}
