/*
 * A parcelable holder of a note. Only the title, content and sharing flag have setters, so those
 * are the parts that can be changed in place, while the id, author and time keep their received
 * values.
 */
package com.ixlavia.study.bean;

import com.ixlavia.androidbase.utils.JsonParcelable;

/**
 * A note on the course: id, title, content, whether classmates may read it ("Y") or not ("N"),
 * author and time.
 */
public class StudyNoteMapBean extends JsonParcelable {
    /**
     * Identifies the note. It has no setter, so an edited note keeps its id.
     */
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

    /**
     * Any string is accepted; nothing here limits it to "Y" or "N".
     */
    public void setIS_COMMUNION(String IS_COMMUNION) {
        this.IS_COMMUNION = IS_COMMUNION;
    }

    public String getREALNAME() {
        return REALNAME;
    }

    public String getCREATED_DT() {
        return CREATED_DT;
    }

    public static final Creator<StudyNoteMapBean> CREATOR = new Creator<>(StudyNoteMapBean.class);
}
