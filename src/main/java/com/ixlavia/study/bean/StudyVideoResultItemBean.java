/*
 * A read-only row of a lesson's results. isSuccess is text, so compare it with "Y" rather than
 * treating it as a boolean.
 */
package com.ixlavia.study.bean;

/**
 * A question of a watched video lesson: its text and isSuccess, "Y" answered right or "N" not.
 */
public class StudyVideoResultItemBean {
    private String isSuccess;
    private String itemTitle;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getItemTitle() {
        return itemTitle;
    }
}
