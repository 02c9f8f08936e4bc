/*
 * View side of the note editor: receives the note as saved.
 */
package com.ixlavia.study.mvp.publishnote;

import com.ixlavia.androidbase.mvp.BaseMvpView;
import com.ixlavia.study.bean.StudyNoteMapBean;

public interface NotePublishView extends BaseMvpView {
    void onSaveResult(StudyNoteMapBean note);
}
