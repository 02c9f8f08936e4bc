/*
 * Keeps each option's values in a nested MapBean reached through getMap. Only checked has a
 * setter. The server's values are read-only here, while checked is the flag the screen flips as
 * the user picks options; it starts false.
 */
package com.ixlavia.study.bean;

/**
 * An option of a questionnaire's question; once submitted, PERCENTAGE is the share (whole percent)
 * of the answers that chose it. checked is the screen's own state.
 */
public class StudyQuestionNairesOptBean {
    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        private String RESULT_ID;
        private String RESULT_CONTENT;
        /**
         * Text as received, so parse it before doing any arithmetic.
         */
        private String PERCENTAGE;
        private boolean checked;

        public String getRESULT_ID() {
            return RESULT_ID;
        }

        public String getRESULT_CONTENT() {
            return RESULT_CONTENT;
        }

        public String getPERCENTAGE() {
            return PERCENTAGE;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
