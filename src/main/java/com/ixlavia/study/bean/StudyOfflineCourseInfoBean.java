/*
 * Unlike the other beans, built in code from an id and a name. It has no setters, so both values
 * are fixed once constructed.
 */
package com.ixlavia.study.bean;

/**
 * A course with resources kept offline.
 */
public class StudyOfflineCourseInfoBean {
    private String COURSE_ID;
    private String COURSE_NAME;

    public StudyOfflineCourseInfoBean(String courseId, String courseName) {
        COURSE_ID = courseId;
        COURSE_NAME = courseName;
    }

    public String getCOURSE_ID() {
        return COURSE_ID;
    }

    public String getCOURSE_NAME() {
        return COURSE_NAME;
    }
}
