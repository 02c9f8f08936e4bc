/*
 * Groups three lists of case analyses. The recommended and student lists share the
 * StudyCaseStudentBean shape, while mine uses the subclass that adds the reply id.
 */
package com.ixlavia.study.bean;

import java.util.List;

/**
 * The analyses of a case: the user's own, those the teacher recommends, and the other students'.
 */
public class StudyCaseAnalysisBean {
    /**
     * None of the three lists is initialised here, so any of them is null when absent from the
     * data.
     */
    private List<StudyMyCaseAnalysisBean> mine;
    private List<StudyCaseEssenceBean> essence;
    private List<StudyCaseStudentBean> students;

    public List<StudyMyCaseAnalysisBean> getMine() {
        return mine;
    }

    public List<StudyCaseEssenceBean> getEssence() {
        return essence;
    }

    public List<StudyCaseStudentBean> getStudents() {
        return students;
    }
}
