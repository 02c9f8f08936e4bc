/*
 * Holds a version-check reply: the status code and msg, version and userVersion, a mustUpdate
 * flag, the download url with its size, and the upDataLog text. All values are strings with plain
 * getters and setters.
 */
package com.ixlavia.oucpro.bean;

public class OucProVersionBean {
    private String code;
    private String msg;
    /**
     * mustUpdate is text, not a boolean, so callers compare strings and treat null as unset.
     */
    private String mustUpdate;
    private String size;
    private String upDataLog;
    private String url;
    private String userVersion;
    /**
     * Nothing here compares version with userVersion. Compared as plain strings, "1.10" sorts
     * below "1.9", so a numeric ordering needs each part parsed.
     */
    private String version;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMustUpdate() {
        return mustUpdate;
    }

    public String getSize() {
        return size;
    }

    public String getUpDataLog() {
        return upDataLog;
    }

    public String getUrl() {
        return url;
    }

    public String getUserVersion() {
        return userVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMustUpdate(String mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUpDataLog(String upDataLog) {
        this.upDataLog = upDataLog;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserVersion(String userVersion) {
        this.userVersion = userVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
