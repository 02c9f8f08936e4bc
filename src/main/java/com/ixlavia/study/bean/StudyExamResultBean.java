/*
 * A getter-only graded answer that is also the base of practice answers. Callers test CATCH_POINT
 * for emptiness, not for its number, to tell right from wrong.
 */
package com.ixlavia.study.bean;

/**
 * The graded answer to one question: its type, the answer given and the points caught (none when
 * wrong, or while a teacher has still to mark it).
 */
public class StudyExamResultBean {
    private String QASTORE_TYPE;
    private String ANSWER;
    private String CATCH_POINT;

    public String getQASTORE_TYPE() {
        return QASTORE_TYPE;
    }

    public String getANSWER() {
        return ANSWER;
    }

    public String getCATCH_POINT() {
        return CATCH_POINT;
    }
}
