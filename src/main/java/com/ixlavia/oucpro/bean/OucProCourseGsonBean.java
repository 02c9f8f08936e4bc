/*
 * Holds a paged course response: the status strings result and message, the paging values pageNo,
 * pageSize and total, and two lists, dataList of OucProCourseBean and courseStudyInfo of
 * OucProCourseStudyInfo. The getters return the stored list references directly, so changes a
 * caller makes to a returned list show up in this object.
 */
package com.ixlavia.oucpro.bean;

import java.util.List;

public class OucProCourseGsonBean {
    private List<OucProCourseStudyInfo> courseStudyInfo;
    private List<OucProCourseBean> dataList;
    private String message;
    /**
     * Paging values are strings, so any arithmetic on them, such as working out a page count from
     * total and pageSize, needs parsing by the caller, and each one is null until assigned.
     */
    private String pageNo;
    private String pageSize;
    private String result;
    private String total;

    public List<OucProCourseStudyInfo> getCourseStudyInfo() {
        return courseStudyInfo;
    }

    public List<OucProCourseBean> getDataList() {
        return dataList;
    }

    public String getMessage() {
        return message;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getResult() {
        return result;
    }

    public String getTotal() {
        return total;
    }

    public void setCourseStudyInfo(List<OucProCourseStudyInfo> courseStudyInfo) {
        this.courseStudyInfo = courseStudyInfo;
    }

    public void setDataList(List<OucProCourseBean> dataList) {
        this.dataList = dataList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
