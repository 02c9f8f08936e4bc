/*
 * An immutable message. position is the absolute index to jump to, not an offset from the current
 * question.
 */
package com.ixlavia.study.event;

/**
 * Asks the answering screen for the question at position, chosen on the answer card.
 */
public class StudyExamSkipEvent {
    private final int position;

    public StudyExamSkipEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
