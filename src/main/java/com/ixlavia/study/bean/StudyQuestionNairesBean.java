/*
 * Holds a questionnaire as received: a submitted flag and the list of questions, each with its
 * title, kind and options. Only getters exist, so these fields are read and never changed here;
 * the one value the screen changes per choice is checked, which lives on the options.
 */
package com.ixlavia.study.bean;

import java.util.List;

/**
 * A questionnaire: its questions, and SUBMITTED "Y" once the user has answered it, when the
 * options carry their percentages.
 */
public class StudyQuestionNairesBean {
    /**
     * Text, not a boolean, so compare it with "Y".
     */
    private String SUBMITTED;
    private List<Question> questions;

    public String getSUBMITTED() {
        return SUBMITTED;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    /**
     * QUESTION_TYPE is "radio" (one option) or "checkbox" (one or more).
     */
    public static class Question {
        private String QUESTION_TITLE;
        private String QUESTION_TYPE;
        private List<StudyQuestionNairesOptBean> options;

        public String getQUESTION_TITLE() {
            return QUESTION_TITLE;
        }

        public String getQUESTION_TYPE() {
            return QUESTION_TYPE;
        }

        public List<StudyQuestionNairesOptBean> getOptions() {
            return options;
        }
    }
}
