/*
 * A getter-only holder. RECORD_HTML is markup to render, not plain text, and is kept exactly as
 * received.
 */
package com.ixlavia.study.bean;

/**
 * A course material: its name and its page as HTML.
 */
public class StudyCourseDataBean {
    private String RECORD_NAME;
    private String RECORD_HTML;

    public String getRECORD_NAME() {
        return RECORD_NAME;
    }

    public String getRECORD_HTML() {
        return RECORD_HTML;
    }
}
