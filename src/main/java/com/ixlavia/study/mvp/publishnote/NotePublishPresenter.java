/*
 * Saves notes for the publish screen, both new and edited ones, and hands the saved note to the
 * attached NotePublishView.
 */
package com.ixlavia.study.mvp.publishnote;

import com.ixlavia.study.bean.StudyNoteMapBean;
import com.ixlavia.study.mvp.BasePresenter;

public class NotePublishPresenter extends BasePresenter<NotePublishView> {

    public NotePublishPresenter(NotePublishView view) {
        attachView(view);
    }

    public void addNote(String title, String content, String isCommunion) {
        // Adding is an update with a null note id; both reach the same saveNote request.
        updateNote(null, title, content, isCommunion);
    }

    public void updateNote(String noteId, String title, String content, String isCommunion) {
        addSubscription(api.saveNote(session(), noteId, title, content, isCommunion), new StudyCallback<StudyNoteMapBean>() {
            @Override
            public void onData(StudyNoteMapBean data) {
                mvpView.onSaveResult(data);
            }
        });
    }
}
