/*
 * A getter-only holder of one course comment. It is flat rather than wrapped in a map like forum
 * comments, and IMG_PATH and CREATED_DT stay unparsed strings.
 */
package com.ixlavia.study.bean;

/**
 * A comment on the course: the commenter's avatar and name, the text and its time.
 */
public class StudyCourseCommentSubBean {
    private String IMG_PATH;
    private String REALNAME;
    private String COMMENTCONTENT;
    private String CREATED_DT;

    public String getIMG_PATH() {
        return IMG_PATH;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public String getCOMMENTCONTENT() {
        return COMMENTCONTENT;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }
}
