/*
 * A getter-only holder. isSuccess is a string, so compare it with "Y".
 */
package com.ixlavia.study.bean;

/**
 * An activity of a submitted e-board: its title and isSuccess, "Y" done or "N" not.
 */
public class StudyEboardResultItemBean {
    private String isSuccess;
    private String itemTitle;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getItemTitle() {
        return itemTitle;
    }
}
