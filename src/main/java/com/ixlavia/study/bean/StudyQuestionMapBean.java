/*
 * A parcelable, getter-only holder of a question to the course's teachers. SUBJECT_ID identifies
 * the question, and CREATED_DT stays the string received.
 */
package com.ixlavia.study.bean;

import com.ixlavia.androidbase.utils.JsonParcelable;

/**
 * A question asked of the course's teachers: its id, title, content, asker and time.
 */
public class StudyQuestionMapBean extends JsonParcelable {
    private String SUBJECT_ID;
    private String SUBJECT_TITLE;
    private String SUBJECT_CONTENT;
    private String REALNAME;
    private String CREATED_DT;

    public String getSUBJECT_ID() {
        return SUBJECT_ID;
    }

    public String getSUBJECT_TITLE() {
        return SUBJECT_TITLE;
    }

    public String getSUBJECT_CONTENT() {
        return SUBJECT_CONTENT;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    /**
     * Parcel reading looks up this public static field by name; without it the object could not be
     * read back.
     */
    public static final Creator<StudyQuestionMapBean> CREATOR = new Creator<>(StudyQuestionMapBean.class);
}
