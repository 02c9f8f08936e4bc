/*
 * Process-wide holder for a single VideoSize player, plus an int state that callers set and read.
 * getInstance lazily creates the holder, whose constructor creates the player; release drops both,
 * so the next getInstance builds a fresh holder and player.
 */
package com.ixlavia.geesen.widget;

import com.gensee.media.VODPlayer;

public class MediaPlayerHolder {
    private MediaPlayerHolder() {
        initPlayer();
    }

    /**
     * Synchronized so that concurrent first calls create only one holder.
     */
    public static synchronized MediaPlayerHolder getInstance() {
        if (instance == null) {
            instance = new MediaPlayerHolder();
        }
        return instance;
    }

    public static MediaPlayerHolder instance;
    private VideoSize player;
    private int state;

    public void setState(int state) {
        this.state = state;
    }

    public void play(String vodId, VODPlayer.OnVodPlayListener playerListener,String token) {
        // Forwards to the held player; after release this holder's player is null, so call
        // getInstance again first.
        player.play(vodId, playerListener, token, false);
    }

    public VideoSize getPlayer() {
        return player;
    }

    /**
     * 初始化播放器
     */
    public void initPlayer() {
        // Creates the player only when none exists, so repeated calls keep the same player.
        if (player == null) {
            player = new VideoSize();
        }
    }

    public int getState() {
        return state;
    }

    public void release() {
        player = null;
        instance = null;
    }
}
