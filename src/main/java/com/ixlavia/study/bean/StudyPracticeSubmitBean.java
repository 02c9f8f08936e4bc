/*
 * Adds a mutable, 0-based index. QuestionGridAdapter shows it plus one, so index 0 appears as
 * question 1.
 */
package com.ixlavia.study.bean;

/**
 * A graded practice answer, numbered by the result screen in the order the questions are asked.
 */
public class StudyPracticeSubmitBean extends StudyExamResultBean {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
