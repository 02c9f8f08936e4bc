/*
 * An immutable message. submit is fixed at construction, so each event carries a single decision,
 * read through isSubmit.
 */
package com.ixlavia.study.event;

/**
 * Asks the answering screen to hand in the answers, from the answer card.
 */
public class StudyExamSubmitAnsEvent {
    private final boolean submit;

    public StudyExamSubmitAnsEvent(boolean submit) {
        this.submit = submit;
    }

    public boolean isSubmit() {
        return submit;
    }
}
