/*
 * Extends the GSY standard player but starts and releases playback through MediaPlayerHolder.
 * setUp keeps the url as the vod id and starts it. Pause and resume here change only mCurrentState
 * and the start image. releaseVideo clears the id and releases the holder. enterFullScreen
 * switches the size by hand and keeps the height it replaces in normalHeight.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.widget.log.VideoCallback;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The replay's player: plays a replay (set up by its vod id) through the Gensee replay player
 * (MediaPlayerHolder); the start button pauses and resumes it. Full screen gives it the height of
 * its parent, and the same call gives it back its own; the video callback hears both.
 */
public class EEVideoPlayer extends StandardGSYVideoPlayer {
    private VideoCallback videoCallback;
    /**
     * Null before setUp and after releaseVideo; while it is null, clicks on the start button fall
     * through to the GSY default handling.
     */
    private String vodId;
    /**
     * The layout height from before entering full screen, put back on leaving it.
     */
    private int normalHeight;

    public EEVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_video_player;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, Object... objects) {
        boolean set = super.setUp(url, cacheWithPlay, objects);
        // The url argument is used as the vod id, not as a playable address.
        vodId = url;
        MediaPlayerHolder.getInstance().play(vodId, null, null);
        // Set as soon as playback starts, so the first click on the start button pauses.
        showState(CURRENT_STATE_PLAYING);
        return set;
    }

    @Override
    public void onClick(View v) {
        if (v != mStartButton || vodId == null) {
            super.onClick(v);
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            pauseVideo();
        } else {
            resumeVideo();
        }
    }

    public void pauseVideo() {
        // Acts only from the playing state; in any other state the call does nothing, and likewise
        // resumeVideo acts only from the paused state.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            showState(CURRENT_STATE_PAUSE);
        }
    }

    public void resumeVideo() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            showState(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops the replay and lets the replay player go. */
    public void releaseVideo() {
        vodId = null;
        MediaPlayerHolder.getInstance().release();
        showState(CURRENT_STATE_NORMAL);
    }

    private void showState(int state) {
        mCurrentState = state;
        // The start button can be null, and then the image update is skipped while the state is
        // still stored.
        if (mStartButton != null) {
            updateStartImage();
        }
    }

    /** Enters full screen, or, when full screen already, leaves it. */
    public void enterFullScreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (isFullScreen()) {
            clearFullscreenLayout();
            params.height = normalHeight;
            setLayoutParams(params);
            if (videoCallback != null) videoCallback.onQuitFullscreen(vodId);
        } else {
            startWindowFullscreen(context, actionBar, statusBar);
            // Saved before it is overwritten. For example, a 600 px player in a 1920 px parent
            // becomes 1920 px high, and the next call returns it to 600.
            normalHeight = params.height;
            params.height = ((View) getParent()).getHeight();
            setLayoutParams(params);
            if (videoCallback != null) videoCallback.onEnterFullscreen(vodId);
        }
    }

    public boolean isFullScreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setVideoCallback(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    @Override
    public int getShrinkImageRes() {
        return android.R.drawable.ic_menu_close_clear_cancel;
    }

    @Override
    public int getEnlargeImageRes() {
        return android.R.drawable.ic_menu_zoom;
    }
}
