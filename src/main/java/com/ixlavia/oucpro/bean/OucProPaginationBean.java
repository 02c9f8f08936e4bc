/*
 * Holds the paging details of a notice list page as five strings, with no arithmetic or validation
 * of its own.
 */
package com.ixlavia.oucpro.bean;

public class OucProPaginationBean {
    private String count;
    private String current;
    /**
     * These values are text, so comparing current with pages needs Integer.parseInt first:
     * compared as strings, "10" sorts before "2". Each value may also be null.
     */
    private String notQueryCount;
    private String pageCount;
    private String pages;

    public String getCount() {
        return count;
    }

    public String getCurrent() {
        return current;
    }

    public String getNotQueryCount() {
        return notQueryCount;
    }

    public String getPageCount() {
        return pageCount;
    }

    public String getPages() {
        return pages;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setNotQueryCount(String notQueryCount) {
        this.notQueryCount = notQueryCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }
}
