/*
 * A getter-only holder. The overall isSuccess and each item's own isSuccess are separate flags,
 * and items may be null.
 */
package com.ixlavia.study.bean;

import java.util.List;

/**
 * The result of a submitted e-board: isSuccess "Y" or "N", and each of its activities.
 */
public class StudyEboardResultBean {
    private String isSuccess;
    private List<StudyEboardResultItemBean> items;

    public String getIsSuccess() {
        return isSuccess;
    }

    public List<StudyEboardResultItemBean> getItems() {
        return items;
    }
}
