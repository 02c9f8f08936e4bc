package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A case analysis: its author, title, content and time, whether the teacher recommends it, and
 * the teacher's score (0 to 100, none while ungraded) and comment.
 */
public class StudyCaseStudentBean implements Parcelable {
    private String IMG_PATH;
    private String REPLY_TITLE;
    private String REALNAME;
    private String CREATED_DT;
    private String REPLY_CONTENT;
    private String IS_RECOMMEND;
    private String SCORE_POINT;
    private String TCHR_COMMENTS;

    public String getIMG_PATH() {
        return IMG_PATH;
    }

    public String getREPLY_TITLE() {
        return REPLY_TITLE;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    public String getREPLY_CONTENT() {
        return REPLY_CONTENT;
    }

    public String getIS_RECOMMEND() {
        return IS_RECOMMEND;
    }

    public String getSCORE_POINT() {
        return SCORE_POINT;
    }

    public String getTCHR_COMMENTS() {
        return TCHR_COMMENTS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Parcelled as its JSON, the form the server sends it in. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<StudyCaseStudentBean> CREATOR = new Creator<StudyCaseStudentBean>() {
        @Override
        public StudyCaseStudentBean createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), StudyCaseStudentBean.class);
        }

        @Override
        public StudyCaseStudentBean[] newArray(int size) {
            return new StudyCaseStudentBean[size];
        }
    };
}
