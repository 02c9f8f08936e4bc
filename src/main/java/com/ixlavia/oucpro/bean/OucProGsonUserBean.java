/*
 * Wraps a user response: the status strings state, error, msg and CONTENT sit beside a nested
 * OucProUserBean held in userInfo.
 */
package com.ixlavia.oucpro.bean;

public class OucProGsonUserBean {
    private String CONTENT;
    private String error;
    private String msg;
    private String state;
    /**
     * userInfo stays null until it is assigned, so readers check it before dereferencing.
     */
    private OucProUserBean userInfo;

    public String getCONTENT() {
        return CONTENT;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }

    public OucProUserBean getUserInfo() {
        return userInfo;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserInfo(OucProUserBean userInfo) {
        this.userInfo = userInfo;
    }
}
