/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.media;

import com.gensee.view.GSDocViewGx;

/**
 * The replay's player. A loopback room's replay has no audio, video or documents, so the document
 * view keeps its own look.
 */
public class VODPlayer {
    /** Hears the player's events; a loopback replay has none to tell. */
    public interface OnVodPlayListener {
    }

    /** Plays the replay of this vod id: there is nothing to decode in a loopback replay. */
    public void play(String vodId, OnVodPlayListener listener, String token, boolean b) {
    }

    public void setGSDocViewGx(GSDocViewGx view) {
    }
}
