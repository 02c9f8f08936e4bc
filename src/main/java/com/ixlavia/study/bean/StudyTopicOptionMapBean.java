/*
 * Wraps one option of a question under map, as optionList holds it.
 */
package com.ixlavia.study.bean;

public class StudyTopicOptionMapBean {
    private StudyTopicOptionBean map;

    public StudyTopicOptionBean getMap() {
        return map;
    }
}
