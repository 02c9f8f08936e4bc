/*
 * Read-only fields of one question. As an example of the template, "a&b,c" has two blanks: the
 * first accepts a or b, the second accepts c. SUBJECT_POINT holds the points as text, and
 * QASTORE_TYPE is compared as the string given.
 */
package com.ixlavia.study.bean;

/**
 * A question: its type (radio, whether, checkbox, question, fill, pull, file), its HTML, the
 * answer template of a fill-in (blanks by ",", alternatives by "&"), the analysis and its points.
 */
public class StudyTopicInfoBean {
    private String QASTORE_ID;
    private String QASTORE_TYPE;
    private String QASTORE_CONTENT;
    private String QASTORE_ANS_TEMP;
    private String ANS_ANALYZE;
    private String SUBJECT_POINT;

    public String getQASTORE_ID() {
        return QASTORE_ID;
    }

    public String getQASTORE_TYPE() {
        return QASTORE_TYPE;
    }

    public String getQASTORE_CONTENT() {
        return QASTORE_CONTENT;
    }

    public String getQASTORE_ANS_TEMP() {
        return QASTORE_ANS_TEMP;
    }

    public String getANS_ANALYZE() {
        return ANS_ANALYZE;
    }

    public String getSUBJECT_POINT() {
        return SUBJECT_POINT;
    }
}
