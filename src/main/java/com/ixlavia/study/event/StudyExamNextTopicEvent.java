/*
 * An immutable message. index is the current question's index, so the question wanted is at index
 * + 1.
 */
package com.ixlavia.study.event;

/**
 * Asks the answering screen for the question after the one at index.
 */
public class StudyExamNextTopicEvent {
    private final int index;

    public StudyExamNextTopicEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
