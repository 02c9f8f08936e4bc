/*
 * Holds one main forum reply with its nested comments, parcelable through JsonParcelable. The
 * comments come wrapped: each StudyCommentSubBean holds its fields under map.
 */
package com.ixlavia.study.bean;

import com.ixlavia.androidbase.utils.JsonParcelable;

import java.util.List;

/**
 * A main reply of a forum with its comments.
 */
public class StudyCommentBean extends JsonParcelable {
    private String USER_ID;
    /**
     * The id of this main reply itself, distinct from USER_ID, which identifies its author.
     */
    private String FORUM_REPLY_ID;
    private String USER_NAME;
    private String IMG_PATH;
    private String REPLY_TITLE;
    private String FORUM_CONTENT;
    private String CREATED_DT;
    /**
     * Null when absent from the data. Each element's content sits one level down, under getMap().
     */
    private List<StudyCommentSubBean> REPLY_LIST;

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getFORUM_REPLY_ID() {
        return FORUM_REPLY_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public String getIMG_PATH() {
        return IMG_PATH;
    }

    public String getREPLY_TITLE() {
        return REPLY_TITLE;
    }

    public String getFORUM_CONTENT() {
        return FORUM_CONTENT;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    public List<StudyCommentSubBean> getREPLY_LIST() {
        return REPLY_LIST;
    }

    /**
     * Looked up by name when the object is read back from a Parcel.
     */
    public static final Creator<StudyCommentBean> CREATOR = new Creator<>(StudyCommentBean.class);
}
