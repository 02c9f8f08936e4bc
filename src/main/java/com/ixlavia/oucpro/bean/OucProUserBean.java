/*
 * Holds one user's profile as text fields, with a getter and setter for each and no other logic;
 * OucProGsonUserBean nests one instance in its userInfo. The field names mix upper-case keys with
 * a single lower-case state, and each accessor pair follows its own field's spelling.
 */
package com.ixlavia.oucpro.bean;

public class OucProUserBean {
    /**
     * ACCOUNT, STUDENTID, USERID and SIGNUPID are separate fields; nothing here links them or
     * derives one from another, so each must be filled on its own.
     */
    private String ACCOUNT;
    private String BIRTHDAY;
    private String EMAIL;
    private String ERAID;
    private String HANDSET;
    private String IS_ADMISSION;
    /**
     * PASSWORD is held as a plain String like every other field, with no transformation on set or
     * get.
     */
    private String PASSWORD;
    private String PHOTO;
    private String PRODUCTID;
    private String SEX;
    private String SIGNUPID;
    private String STUDENTID;
    private String USERID;
    private String USERNAME;
    /**
     * This state is independent of the state on the wrapping OucProGsonUserBean; assigning one
     * leaves the other unchanged.
     */
    private String state;


    public String getACCOUNT() {
        return ACCOUNT;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public String getERAID() {
        return ERAID;
    }

    public String getHANDSET() {
        return HANDSET;
    }

    public String getIS_ADMISSION() {
        return IS_ADMISSION;
    }

    public String getPASSWORD() {
        return PASSWORD;
    }

    public String getPHOTO() {
        return PHOTO;
    }

    public String getPRODUCTID() {
        return PRODUCTID;
    }

    public String getSEX() {
        return SEX;
    }

    public String getSIGNUPID() {
        return SIGNUPID;
    }

    public String getSTUDENTID() {
        return STUDENTID;
    }

    public String getState() {
        return state;
    }

    public String getUSERID() {
        return USERID;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setACCOUNT(String ACCOUNT) {
        this.ACCOUNT = ACCOUNT;
    }

    /**
     * The birthday text is stored as given; nothing here parses it as a date or checks its format.
     */
    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public void setERAID(String ERAID) {
        this.ERAID = ERAID;
    }

    public void setHANDSET(String HANDSET) {
        this.HANDSET = HANDSET;
    }

    public void setIS_ADMISSION(String IS_ADMISSION) {
        this.IS_ADMISSION = IS_ADMISSION;
    }

    public void setPASSWORD(String PASSWORD) {
        this.PASSWORD = PASSWORD;
    }

    public void setPHOTO(String PHOTO) {
        this.PHOTO = PHOTO;
    }

    public void setPRODUCTID(String PRODUCTID) {
        this.PRODUCTID = PRODUCTID;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public void setSIGNUPID(String SIGNUPID) {
        this.SIGNUPID = SIGNUPID;
    }

    public void setSTUDENTID(String STUDENTID) {
        this.STUDENTID = STUDENTID;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }
}
