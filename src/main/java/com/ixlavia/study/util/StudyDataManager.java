/*
 * Reports user actions in the teacher Q&A and the note editor as Umeng events through one shared
 * instance. Every hook only sends its fixed event id with the application context, so callers need
 * no Context of their own and the hooks can be called in any order.
 */
package com.ixlavia.study.util;

import com.ixlavia.androidbase.BaseApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Counts what the user does in the teacher Q&A and the note editor: each hook reports a Umeng
 * event, as the study platform reports its entry (EnterStudyPlatformEventID).
 */
public class StudyDataManager {
    /**
     * Created when the class loads; the class holds no state, so the one instance is shared by
     * every caller.
     */
    private static final StudyDataManager INSTANCE = new StudyDataManager();

    public static StudyDataManager getInstance() {
        return INSTANCE;
    }

    /** The teacher Q&A opened. */
    public void loadData() {
        // Despite its name, only reports the event; no data is loaded here.
        report("SolveQuestionEventID");
    }

    /** A new question begun. */
    public void clearData() {
        // Only reports the event; nothing is cleared here.
        report("AddQuestionEventID");
    }

    public void onNotePageCreated() {
        report("PublishNoteEventID");
    }

    public void onNoteSaveClicked() {
        report("SaveNoteEventID");
    }

    public void onCommunionChosen() {
        report("NoteCommunionEventID");
    }

    public void onSecretChosen() {
        report("NoteSecretEventID");
    }

    /**
     * The application context from BaseApplication is used rather than a screen's, so the hooks
     * work from anywhere.
     */
    private static void report(String eventId) {
        MobclickAgent.onEvent(BaseApplication.getAppContext(), eventId);
    }
}
