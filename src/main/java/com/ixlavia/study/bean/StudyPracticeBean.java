/*
 * Adds nothing but the result type, so RESULT holds StudyPracticeSubmitBean, whose index numbers
 * the result grid.
 */
package com.ixlavia.study.bean;

/**
 * A practice: returnApp "doTest" to answer it, "testComplete" once done.
 */
public class StudyPracticeBean extends StudyPaperBean<StudyPracticeSubmitBean> {
    public static final Creator<StudyPracticeBean> CREATOR = new Creator<>(StudyPracticeBean.class);
}
