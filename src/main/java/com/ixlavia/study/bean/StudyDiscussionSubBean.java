/*
 * A getter-only holder of a forum's text and completion rules. Every number arrives as a string,
 * so a null or non-numeric value must be handled wherever it is parsed.
 */
package com.ixlavia.study.bean;

/**
 * The forum's topic and rules: the fewest words of a main reply, the main replies and comments
 * that complete the activity, and whether it is required and for how many points.
 */
public class StudyDiscussionSubBean {
    private String FORUM_TITLE;
    private String FORUM_CONTENT;
    private String ACT_REQUIRE_MESSAGE;
    /**
     * The minimum length of a main reply, as a string.
     */
    private String MAIN_WORD_COUNT;
    private String MAIN_COUNT;
    /**
     * The comments needed, paired with MAIN_COUNT for main replies. For example, MAIN_COUNT "2"
     * and LAYER_COUNT "3" mean two main replies and three comments.
     */
    private String LAYER_COUNT;
    /**
     * The raw code for whether the activity is required; its values are not interpreted here.
     */
    private String NEED_TYPE_CODE;
    private String NEED_POINT;

    public String getFORUM_TITLE() {
        return FORUM_TITLE;
    }

    public String getFORUM_CONTENT() {
        return FORUM_CONTENT;
    }

    public String getACT_REQUIRE_MESSAGE() {
        return ACT_REQUIRE_MESSAGE;
    }

    public String getMAIN_WORD_COUNT() {
        return MAIN_WORD_COUNT;
    }

    public String getMAIN_COUNT() {
        return MAIN_COUNT;
    }

    public String getLAYER_COUNT() {
        return LAYER_COUNT;
    }

    public String getNEED_TYPE_CODE() {
        return NEED_TYPE_CODE;
    }

    public String getNEED_POINT() {
        return NEED_POINT;
    }
}
