/*
 * Keeps one answer across the question screens as a Parcelable, so it can travel in Intents and
 * Bundles. The question id and points have only setters here; they are filled in and never read in
 * this class. answer, mindAns, rightAns and isRight are both set and read. isRight is text, not a
 * boolean.
 */
package com.ixlavia.study.bean;

import com.ixlavia.androidbase.utils.JsonParcelable;

/**
 * One question's answer as the question screens keep it: the answer sent (option ids, or the text
 * typed), the answer shown (mindAns), the right answer shown, whether it is right, the question
 * and its points.
 */
public class StudyVideoTopicCheckedBean extends JsonParcelable {
    public static final Creator<StudyVideoTopicCheckedBean> CREATOR = new Creator<>(StudyVideoTopicCheckedBean.class);
    private String topicId;
    private String subjectPoint;
    /**
     * This is what gets sent. It can differ from mindAns, which is the form of the same answer
     * that the user sees.
     */
    private String answer;
    private String mindAns;
    private String rightAns;
    private String isRight;

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setSubjectPoint(String subjectPoint) {
        this.subjectPoint = subjectPoint;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getMindAns() {
        return mindAns;
    }

    public void setMindAns(String mindAns) {
        this.mindAns = mindAns;
    }

    public String getRightAns() {
        return rightAns;
    }

    public void setRightAns(String rightAns) {
        this.rightAns = rightAns;
    }

    public String getIsRight() {
        return isRight;
    }

    public void setIsRight(String isRight) {
        this.isRight = isRight;
    }
}
