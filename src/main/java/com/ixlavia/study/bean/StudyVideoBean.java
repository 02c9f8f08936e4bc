/*
 * Read-only description of a video lesson. VIDEO_TIME is text in milliseconds, so a lesson of 90
 * seconds arrives as "90000". Each question in topicList carries QA_TIME on the same millisecond
 * scale.
 */
package com.ixlavia.study.bean;

import java.util.List;

/**
 * A video lesson: where to play it, its length in ms, whether the user may seek (SEEK_ABLE "Y"
 * once the lesson is watched) and its questions.
 */
public class StudyVideoBean {
    private String VIDEO_URL;
    private String VIDEO_TIME;
    private String SEEK_ABLE;
    private List<StudyVideoTopicOptionBean> topicList;

    public String getVIDEO_URL() {
        return VIDEO_URL;
    }

    public String getVIDEO_TIME() {
        return VIDEO_TIME;
    }

    public String getSEEK_ABLE() {
        return SEEK_ABLE;
    }

    public List<StudyVideoTopicOptionBean> getTopicList() {
        return topicList;
    }
}
