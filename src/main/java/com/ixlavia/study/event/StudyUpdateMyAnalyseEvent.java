/*
 * An immutable message. position is the index, within the user's analysis list, of the entry to
 * edit.
 */
package com.ixlavia.study.event;

/**
 * Asks to edit (or rewrite) the user's case analysis at this position of the list.
 */
public class StudyUpdateMyAnalyseEvent {
    private final int position;

    public StudyUpdateMyAnalyseEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
