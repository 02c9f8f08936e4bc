/*
 * A getter-only holder for one case analysis, made parcelable through JsonParcelable. Two
 * subclasses reuse its fields for recommended analyses and for the user's own.
 */
package com.ixlavia.study.bean;

import com.ixlavia.androidbase.utils.JsonParcelable;

/**
 * A case analysis: its author, title, content and time, whether the teacher recommends it, and
 * the teacher's score (0 to 100, none while ungraded) and comment.
 */
public class StudyCaseStudentBean extends JsonParcelable {
    private String IMG_PATH;
    private String REPLY_TITLE;
    private String REALNAME;
    private String CREATED_DT;
    private String REPLY_CONTENT;
    /**
     * Kept as the raw string; its values are not checked here.
     */
    private String IS_RECOMMEND;
    /**
     * A string that may be null or empty while ungraded. Parse it before comparing it with
     * numbers.
     */
    private String SCORE_POINT;
    private String TCHR_COMMENTS;

    public String getIMG_PATH() {
        return IMG_PATH;
    }

    public String getREPLY_TITLE() {
        return REPLY_TITLE;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    public String getREPLY_CONTENT() {
        return REPLY_CONTENT;
    }

    public String getIS_RECOMMEND() {
        return IS_RECOMMEND;
    }

    public String getSCORE_POINT() {
        return SCORE_POINT;
    }

    public String getTCHR_COMMENTS() {
        return TCHR_COMMENTS;
    }

    /**
     * Parcel reading looks up this public static field by name. It builds StudyCaseStudentBean
     * from the class literal given.
     */
    public static final Creator<StudyCaseStudentBean> CREATOR = new Creator<>(StudyCaseStudentBean.class);
}
