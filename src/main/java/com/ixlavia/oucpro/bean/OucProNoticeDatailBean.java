/*
 * Holds the full record of a single bulletin, the type NoticeDetailPresenter passes to
 * NoticeDetailView.showNoticeDetail. It repeats BULLETINID, BULLETIN_TITLE, CREATED_DT and CREATOR
 * from OucProBulletinBean without sharing a base class, so a change to one type's fields is not
 * carried over to the other.
 */
package com.ixlavia.oucpro.bean;

public class OucProNoticeDatailBean {
    private String BULLETINID;
    /**
     * BULLETIN_CONTENT is stored exactly as assigned; nothing here trims, escapes or formats it
     * before a view displays it.
     */
    private String BULLETIN_CONTENT;
    private String BULLETIN_TITLE;
    private String CLASSID;
    private String CLASSNAME;
    private String CREATED_DT;
    private String CREATOR;

    public String getBULLETINID() {
        return BULLETINID;
    }

    public String getBULLETIN_CONTENT() {
        return BULLETIN_CONTENT;
    }

    public String getBULLETIN_TITLE() {
        return BULLETIN_TITLE;
    }

    public String getCLASSID() {
        return CLASSID;
    }

    public String getCLASSNAME() {
        return CLASSNAME;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    public String getCREATOR() {
        return CREATOR;
    }

    public void setBULLETINID(String BULLETINID) {
        this.BULLETINID = BULLETINID;
    }

    public void setBULLETIN_CONTENT(String BULLETIN_CONTENT) {
        this.BULLETIN_CONTENT = BULLETIN_CONTENT;
    }

    public void setBULLETIN_TITLE(String BULLETIN_TITLE) {
        this.BULLETIN_TITLE = BULLETIN_TITLE;
    }

    public void setCLASSID(String CLASSID) {
        this.CLASSID = CLASSID;
    }

    public void setCLASSNAME(String CLASSNAME) {
        this.CLASSNAME = CLASSNAME;
    }

    public void setCREATED_DT(String CREATED_DT) {
        this.CREATED_DT = CREATED_DT;
    }

    public void setCREATOR(String CREATOR) {
        this.CREATOR = CREATOR;
    }
}
