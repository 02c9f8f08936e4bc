package com.ixlavia.study.event;

/**
 * Posted when the user has asked a new question, so that question lists reload.
 */
public class StudyQuestionEvent {
}
