/*
 * Has the same nested shape as StudyQuestionNairesOptBean, with the values living in MapBean
 * behind getMap. The server's fields are read-only. checked and right have setters so that the
 * video screen can mark the user's pick and its outcome on the option objects themselves; both
 * start false.
 */
package com.ixlavia.study.bean;

/**
 * An option of a video lesson's question; IS_ANSWER "Y" marks a right one. checked and right are
 * the screen's own state.
 */
public class StudyVideoMapOptionBean {
    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        private String OPTION_ID;
        private String OPTION_CONTENT;
        private String IS_ANSWER;
        private boolean checked;
        private boolean right;

        public String getOPTION_ID() {
            return OPTION_ID;
        }

        public String getOPTION_CONTENT() {
            return OPTION_CONTENT;
        }

        public String getIS_ANSWER() {
            return IS_ANSWER;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isRight() {
            return right;
        }

        public void setRight(boolean right) {
            this.right = right;
        }
    }
}
