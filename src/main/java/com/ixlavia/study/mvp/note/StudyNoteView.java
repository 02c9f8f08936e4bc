/*
 * Receives the note list, own or shared, exactly as StudyNotePresenter fetched it.
 */
package com.ixlavia.study.mvp.note;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyNoteMapBean;

import java.util.List;

public interface StudyNoteView extends BaseMvpView {
    void showNotes(List<StudyNoteMapBean> notes);
}
