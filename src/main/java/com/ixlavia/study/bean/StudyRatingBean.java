/*
 * Has no fields of its own. CREATOR is the static field Android's Parcelable protocol looks up by
 * name.
 */
package com.ixlavia.study.bean;

import com.ixlavia.androidbase.utils.JsonParcelable;

/**
 * The rating an integrated question hands on to its question-and-answer part; none is sent yet.
 */
public class StudyRatingBean extends JsonParcelable {
    public static final Creator<StudyRatingBean> CREATOR = new Creator<>(StudyRatingBean.class);
}
