/*
 * Mixes values from the server (id, content, IS_ANSWER) with marks the question screens set.
 * Because IS_ANSWER holds either "Y" or a position, its meaning depends on the question's type:
 * for a drag question, an option whose IS_ANSWER is "2" belongs in second place.
 */
package com.ixlavia.study.bean;

/**
 * An option of a question. IS_ANSWER is "Y" for a right option, or for a drag question the
 * option's place in the right order; checked, right and checkedNum are the screen's marks.
 */
public class StudyTopicOptionBean {
    private String OPTION_ID;
    private String OPTION_CONTENT;
    private String IS_ANSWER;
    private boolean checked;
    private boolean right;
    /**
     * An int the screen keeps, unlike the text fields. It starts at 0.
     */
    private int checkedNum;

    public String getOPTION_ID() {
        return OPTION_ID;
    }

    public String getOPTION_CONTENT() {
        return OPTION_CONTENT;
    }

    public String getIS_ANSWER() {
        return IS_ANSWER;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }
}
