package com.ixlavia.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A note on the course: id, title, content, whether classmates may read it ("Y") or not ("N"),
 * author and time.
 */
public class StudyNoteMapBean implements Parcelable {
    private String NOTE_ID;
    private String NOTE_TITLE;
    private String NOTE_CONTENT;
    private String IS_COMMUNION;
    private String REALNAME;
    private String CREATED_DT;

    public String getNOTE_ID() {
        return NOTE_ID;
    }

    public String getNOTE_TITLE() {
        return NOTE_TITLE;
    }

    public void setNOTE_TITLE(String NOTE_TITLE) {
        this.NOTE_TITLE = NOTE_TITLE;
    }

    public String getNOTE_CONTENT() {
        return NOTE_CONTENT;
    }

    public void setNOTE_CONTENT(String NOTE_CONTENT) {
        this.NOTE_CONTENT = NOTE_CONTENT;
    }

    public String getIS_COMMUNION() {
        return IS_COMMUNION;
    }

    public void setIS_COMMUNION(String IS_COMMUNION) {
        this.IS_COMMUNION = IS_COMMUNION;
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
        dest.writeStringArray(new String[]{NOTE_ID, NOTE_TITLE, NOTE_CONTENT, IS_COMMUNION, REALNAME, CREATED_DT});
    }

    public static final Creator<StudyNoteMapBean> CREATOR = new Creator<StudyNoteMapBean>() {
        @Override
        public StudyNoteMapBean createFromParcel(Parcel source) {
            String[] fields = source.createStringArray();
            StudyNoteMapBean bean = new StudyNoteMapBean();
            bean.NOTE_ID = fields[0];
            bean.NOTE_TITLE = fields[1];
            bean.NOTE_CONTENT = fields[2];
            bean.IS_COMMUNION = fields[3];
            bean.REALNAME = fields[4];
            bean.CREATED_DT = fields[5];
            return bean;
        }

        @Override
        public StudyNoteMapBean[] newArray(int size) {
            return new StudyNoteMapBean[size];
        }
    };
}
