/*
 * A read-only row whose fields come from deserialization alone, since it has only getters. status
 * and synchroplatform are strings, so callers compare them as text; progress is a float.
 */
package com.ixlavia.oucpro.bean;

/**
 * One course row of the course list. status "1" means the course is not open yet; synchroplatform
 * "3" means it is studied on the web platform; progress is the percentage studied.
 */
public class OucProCourseBean {
    /**
     * The row's own id, separate from courseId and classId.
     */
    private String id;
    private String courseId;
    private String classId;
    private String name;
    private String status;
    private float progress;
    private String synchroplatform;

    public String getId() {
        return id;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getClassId() {
        return classId;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public float getProgress() {
        return progress;
    }

    public String getSynchroplatform() {
        return synchroplatform;
    }
}
