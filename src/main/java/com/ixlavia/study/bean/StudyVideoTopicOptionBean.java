/*
 * Pairs a video question (TopicBean) with its options. QA_TIME is text in milliseconds, so a
 * question at 1:30 of playback carries "90000". IS_RIGHT is the only server field with a setter,
 * so the screen can record the outcome on the topic once the user answers.
 */
package com.ixlavia.study.bean;

import java.util.List;

/**
 * A question of a video lesson, asked at QA_TIME (ms into the video), with its options.
 */
public class StudyVideoTopicOptionBean {
    private TopicBean topicBean;
    private List<StudyVideoMapOptionBean> optionList;

    public TopicBean getTopicBean() {
        return topicBean;
    }

    public List<StudyVideoMapOptionBean> getOptionList() {
        return optionList;
    }

    /**
     * QASTORE_TYPE is "radio", "checkbox" or "whether"; IS_RIGHT is "Y", "N", or "" while unanswered.
     */
    public static class TopicBean {
        private String QASTORE_ID;
        private String QASTORE_CONTENT;
        private String QASTORE_TYPE;
        private String QA_TIME;
        /**
         * An empty string, not null, marks an unanswered question, so test it with isEmpty or
         * equals.
         */
        private String IS_RIGHT;

        public String getQASTORE_ID() {
            return QASTORE_ID;
        }

        public String getQASTORE_CONTENT() {
            return QASTORE_CONTENT;
        }

        public String getQASTORE_TYPE() {
            return QASTORE_TYPE;
        }

        public String getQA_TIME() {
            return QA_TIME;
        }

        public String getIS_RIGHT() {
            return IS_RIGHT;
        }

        public void setIS_RIGHT(String IS_RIGHT) {
            this.IS_RIGHT = IS_RIGHT;
        }
    }
}
