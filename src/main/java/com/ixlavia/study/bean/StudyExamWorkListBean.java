/*
 * A parcelable holder of the exam settings. LIMIT_TIME stays a string, and a missing value means
 * the exam is untimed.
 */
package com.ixlavia.study.bean;

import com.ixlavia.androidbase.utils.JsonParcelable;

/**
 * The exam paper: its description, shown before answering when there is one, and its time limit
 * in minutes (none: untimed).
 */
public class StudyExamWorkListBean extends JsonParcelable {
    public static final Creator<StudyExamWorkListBean> CREATOR = new Creator<>(StudyExamWorkListBean.class);
    private String WORK_DES;
    private String LIMIT_TIME;

    public String getWORK_DES() {
        return WORK_DES;
    }

    public String getLIMIT_TIME() {
        return LIMIT_TIME;
    }
}
