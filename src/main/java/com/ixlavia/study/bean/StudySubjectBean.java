/*
 * Bundles one question and its options into a Parcelable so that they can travel between screens
 * in a Bundle or an Intent. The constructor sets both values, and nothing changes them afterwards.
 */
package com.ixlavia.study.bean;

import com.ixlavia.androidbase.utils.JsonParcelable;

import java.util.List;

/**
 * The question a question screen shows, with its options.
 */
public class StudySubjectBean extends JsonParcelable {
    public static final Creator<StudySubjectBean> CREATOR = new Creator<>(StudySubjectBean.class);
    private StudyTopicInfoBean infoBean;
    private List<StudyTopicOptionMapBean> optionList;

    public StudySubjectBean(StudyTopicInfoBean infoBean, List<StudyTopicOptionMapBean> optionList) {
        this.infoBean = infoBean;
        this.optionList = optionList;
    }

    public StudyTopicInfoBean getInfoBean() {
        return infoBean;
    }

    public List<StudyTopicOptionMapBean> getOptionList() {
        return optionList;
    }
}
