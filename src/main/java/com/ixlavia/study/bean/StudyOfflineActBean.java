/*
 * A getter-only holder of a downloadable resource. OfflineResourceAdapter shows ACT_NAME and the
 * formatted size, and keys download states by ACT_ID.
 */
package com.ixlavia.study.bean;

/**
 * A course's resource that can be kept offline: its activity, where to download it and its size in
 * bytes.
 */
public class StudyOfflineActBean {
    private String COURSE_ID;
    private String COURSE_NAME;
    private String ACT_ID;
    private String ACT_NAME;
    private String RESOURCE_URL;
    /**
     * A primitive, so it is 0, not null, when no size is given.
     */
    private int resoureceSize;

    public String getCOURSE_ID() {
        return COURSE_ID;
    }

    public String getCOURSE_NAME() {
        return COURSE_NAME;
    }

    public String getACT_ID() {
        return ACT_ID;
    }

    public String getACT_NAME() {
        return ACT_NAME;
    }

    public String getRESOURCE_URL() {
        return RESOURCE_URL;
    }

    public int getResoureceSize() {
        return resoureceSize;
    }
}
