/*
 * A parcelable holder of an integrated question. The pager turns each sub-question into its own
 * page and hands map to every one of those pages as the shared stem.
 */
package com.ixlavia.study.bean;

import com.ixlavia.androidbase.utils.JsonParcelable;

import java.util.ArrayList;

/**
 * An integrated question: the shared stem and its sub-questions.
 */
public class StudyIntegratedBean extends JsonParcelable {
    public static final Creator<StudyIntegratedBean> CREATOR = new Creator<>(StudyIntegratedBean.class);
    private StudyTopicInfoBean map;
    private ArrayList<StudyTopicInfoMapBean> subTopicList;

    public StudyTopicInfoBean getMap() {
        return map;
    }

    public ArrayList<StudyTopicInfoMapBean> getSubTopicList() {
        return subTopicList;
    }
}
