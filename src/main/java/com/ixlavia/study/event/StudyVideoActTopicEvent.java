/*
 * An immutable message. index is the question's place in the lesson's list of questions.
 */
package com.ixlavia.study.event;

/**
 * Posted when a video lesson reaches the point of its question at index.
 */
public class StudyVideoActTopicEvent {
    private final int index;

    public StudyVideoActTopicEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
