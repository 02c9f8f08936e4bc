/*
 * A getter-only holder. CREATED_DT stays the string received and is not parsed here.
 */
package com.ixlavia.study.bean;

/**
 * A learning bookmark: what was marked and when.
 */
public class StudyMarkerBean {
    private String MARKS_TITLE;
    private String CREATED_DT;

    public String getMARKS_TITLE() {
        return MARKS_TITLE;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }
}
