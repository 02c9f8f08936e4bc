/*
 * Holds one bulletin entry as plain text fields, with a getter and setter per field and no other
 * logic. OucProNoticeBean carries a list of these in its bulletin field, so each item of a notice
 * page is one instance of this class.
 */
package com.ixlavia.oucpro.bean;

public class OucProBulletinBean {
    private String BULLETINID;
    /**
     * BULLETIN_DATE and CREATED_DT are kept as raw strings; nothing here parses or checks their
     * format, so callers must parse them before comparing or sorting.
     */
    private String BULLETIN_DATE;
    private String BULLETIN_TITLE;
    private String BULLETIN_TYPE;
    private String CIWTMELT;
    private String CREATED_DT;
    private String CREATOR;
    /**
     * ISNEW and IS_READ are text rather than booleans, so a caller tests them by string comparison
     * and must handle null when the field was never assigned.
     */
    private String ISNEW;
    private String IS_READ;

    public String getBULLETINID() {
        return BULLETINID;
    }

    public String getBULLETIN_DATE() {
        return BULLETIN_DATE;
    }

    public String getBULLETIN_TITLE() {
        return BULLETIN_TITLE;
    }

    public String getBULLETIN_TYPE() {
        return BULLETIN_TYPE;
    }

    public String getCIWTMELT() {
        return CIWTMELT;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    public String getCREATOR() {
        return CREATOR;
    }

    public String getISNEW() {
        return ISNEW;
    }

    public String getIS_READ() {
        return IS_READ;
    }

    public void setBULLETINID(String BULLETINID) {
        this.BULLETINID = BULLETINID;
    }

    public void setBULLETIN_DATE(String BULLETIN_DATE) {
        this.BULLETIN_DATE = BULLETIN_DATE;
    }

    public void setBULLETIN_TITLE(String BULLETIN_TITLE) {
        this.BULLETIN_TITLE = BULLETIN_TITLE;
    }

    public void setBULLETIN_TYPE(String BULLETIN_TYPE) {
        this.BULLETIN_TYPE = BULLETIN_TYPE;
    }

    public void setCIWTMELT(String CIWTMELT) {
        this.CIWTMELT = CIWTMELT;
    }

    public void setCREATED_DT(String CREATED_DT) {
        this.CREATED_DT = CREATED_DT;
    }

    public void setCREATOR(String CREATOR) {
        this.CREATOR = CREATOR;
    }

    public void setISNEW(String ISNEW) {
        this.ISNEW = ISNEW;
    }

    public void setIS_READ(String IS_READ) {
        this.IS_READ = IS_READ;
    }
}
