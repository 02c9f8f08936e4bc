/*
 * A generic page wrapper. TOTAL_PAGE is a string to parse before comparing it with the current
 * page, and LIST may be null.
 */
package com.ixlavia.study.bean;

import java.util.List;

/**
 * One page of a paged list: the number of pages there are, and this page's rows.
 */
public class StudyPageBean<T> {
    private String TOTAL_PAGE;
    private List<T> LIST;

    public String getTOTAL_PAGE() {
        return TOTAL_PAGE;
    }

    public List<T> getLIST() {
        return LIST;
    }
}
