/*
 * Pairs a question with its options as received. StudySubjectBean carries the same pair in
 * parcelable form.
 */
package com.ixlavia.study.bean;

import java.util.List;

/**
 * A question of a paper's list as the server sends it: the question and its options.
 */
public class StudyTopicInfoMapBean {
    private StudyTopicInfoBean map;
    private List<StudyTopicOptionMapBean> optionList;

    public StudyTopicInfoBean getMap() {
        return map;
    }

    public List<StudyTopicOptionMapBean> getOptionList() {
        return optionList;
    }
}
