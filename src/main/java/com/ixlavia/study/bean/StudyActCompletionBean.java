/*
 * A getter-only holder that nothing here sets. Every value, the points included, stays a string
 * that callers must parse.
 */
package com.ixlavia.study.bean;

/**
 * The user's standing in one activity: the points earned and pro_over, "Y" done, "N" failed, ""
 * not begun, or else the progress in percent.
 */
public class StudyActCompletionBean {
    private String act_id;
    private String point;
    private String pro_over;

    public String getAct_id() {
        return act_id;
    }

    public String getPoint() {
        return point;
    }

    public String getPro_over() {
        return pro_over;
    }
}
