/*
 * Loads notes for StudyNoteView, mapping the boolean to the server's flag. true sends "Y" for the
 * user's own notes, and false sends "N" for the notes classmates share.
 */
package com.ixlavia.study.mvp.note;

import com.ixlavia.study.bean.StudyNoteMapBean;
import com.ixlavia.study.mvp.BasePresenter;

import java.util.List;

public class StudyNotePresenter extends BasePresenter<StudyNoteView> {

    public StudyNotePresenter(StudyNoteView view) {
        attachView(view);
    }

    /** mine: the user's own notes, else those classmates share. */
    public void loadNotes(boolean mine) {
        addSubscription(api.getNotes(session(), mine ? "Y" : "N"), new StudyCallback<List<StudyNoteMapBean>>() {
            @Override
            public void onData(List<StudyNoteMapBean> data) {
                mvpView.showNotes(data);
            }
        });
    }
}
