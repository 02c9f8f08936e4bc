/*
 * Inherits every display field of a case analysis and adds only REPLY_ID.
 */
package com.ixlavia.study.bean;

/**
 * A case analysis of the user's own, with the id its edit is sent under.
 */
public class StudyMyCaseAnalysisBean extends StudyCaseStudentBean {
    private String REPLY_ID;

    public String getREPLY_ID() {
        return REPLY_ID;
    }
}
