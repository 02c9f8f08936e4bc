package com.ixlavia.geesen.widget.log;

/**
 * Every level is a no-op, so all messages are discarded. Also what the replay's player
 * (EEVideoPlayer) tells of its full screen: an override hears it entered and quit.
 */
public class VideoCallback implements Logger {

    @Override
    public void verbose(String message, Object... args) {

    }

    @Override
    public void debug(String message, Object... args) {

    }

    @Override
    public void info(String message, Object... args) {

    }

    @Override
    public void error(String message, Object... args) {

    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
