/*
 * Pairs the forum's rules, under FORUMINFO, with three counts kept as strings. Callers must parse
 * the counts before comparing them with the required counts in StudyDiscussionSubBean.
 */
package com.ixlavia.study.bean;

/**
 * The forum with its counts: main replies in all, and the user's main replies and comments.
 */
public class StudyDiscussionContentBean {
    private StudyDiscussionSubBean FORUMINFO;
    private String FORUM_COUNT;
    private String MY_COUNT;
    private String MY_REPLAY_COUNT;

    public StudyDiscussionSubBean getFORUMINFO() {
        return FORUMINFO;
    }

    public String getFORUM_COUNT() {
        return FORUM_COUNT;
    }

    public String getMY_COUNT() {
        return MY_COUNT;
    }

    public String getMY_REPLAY_COUNT() {
        return MY_REPLAY_COUNT;
    }
}
