package com.gensee.fastsdk.ui;

import com.gensee.fastsdk.core.LiveManager;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoViewEx;

/** A live room being watched: the player shows the room's video and documents on the panels' views; the microphone's notices. */
public abstract class BaseWatchActivity extends BaseActivity {
    /** The host opened this member's microphone. */
    public abstract void onMicOpen();

    public abstract void onMicClose();

    public void setDocView(GSDocViewGx docView) {
        LiveManager.getInstance().getPlayer().a(docView);
    }

    public void setVideoView(GSVideoViewEx videoView) {
        LiveManager.getInstance().getPlayer().a(videoView);
    }

    /** A watcher may raise its hand. */
    public boolean isHandSupported() {
        return true;
    }
}
