/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.media;

import com.gensee.view.GSDocViewGx;

/**
 * The replay's player. A loopback room's replay has no audio, video or documents, so the document
 * view keeps its own look.
 */
public class e {
    /** Hears the player's events; a loopback replay has none to tell. */
    public interface a_2 {
    }

    /** Plays the replay of this vod id: there is nothing to decode in a loopback replay. */
    public void a(String vodId, a_2 listener, String token, boolean b) {
    }

    public void a(GSDocViewGx view) {
    }
}
