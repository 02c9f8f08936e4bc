package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A question asked of the course's teachers: its id, title, content, asker and time.
 */
public class StudyQuestionMapBean implements Parcelable {
    private String SUBJECT_ID;
    private String SUBJECT_TITLE;
    private String SUBJECT_CONTENT;
    private String REALNAME;
    private String CREATED_DT;

    public String getSUBJECT_ID() {
        return SUBJECT_ID;
    }

    public String getSUBJECT_TITLE() {
        return SUBJECT_TITLE;
    }

    public String getSUBJECT_CONTENT() {
        return SUBJECT_CONTENT;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{SUBJECT_ID, SUBJECT_TITLE, SUBJECT_CONTENT, REALNAME, CREATED_DT});
    }

    public static final Creator<StudyQuestionMapBean> CREATOR = new Creator<StudyQuestionMapBean>() {
        @Override
        public StudyQuestionMapBean createFromParcel(Parcel source) {
            String[] fields = source.createStringArray();
            StudyQuestionMapBean bean = new StudyQuestionMapBean();
            bean.SUBJECT_ID = fields[0];
            bean.SUBJECT_TITLE = fields[1];
            bean.SUBJECT_CONTENT = fields[2];
            bean.REALNAME = fields[3];
            bean.CREATED_DT = fields[4];
            return bean;
        }

        @Override
        public StudyQuestionMapBean[] newArray(int size) {
            return new StudyQuestionMapBean[size];
        }
    };
}
