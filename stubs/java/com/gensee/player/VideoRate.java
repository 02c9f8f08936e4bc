/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.player;

/** The video quality asked of the room. */
public enum VideoRate {
    RATE_NORMAL, RATE_LOW
}
