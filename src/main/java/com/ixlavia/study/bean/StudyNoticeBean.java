/*
 * A getter-only holder of a notice except for IS_OPEN. Its setter lets the opened flag change in
 * place, for example to "Y" once the notice is read, without fetching the notice again.
 */
package com.ixlavia.study.bean;

/**
 * A notice of the study platform: title, who published it and when, and whether the user opened
 * it ("Y").
 */
public class StudyNoticeBean {
    private String BULLETIN_TITLE;
    private String REALNAME;
    private String PUBLISH_DT;
    private String IS_OPEN;

    public String getBULLETIN_TITLE() {
        return BULLETIN_TITLE;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public String getPUBLISH_DT() {
        return PUBLISH_DT;
    }

    public String getIS_OPEN() {
        return IS_OPEN;
    }

    public void setIS_OPEN(String IS_OPEN) {
        this.IS_OPEN = IS_OPEN;
    }
}
