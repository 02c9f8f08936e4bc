/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.player;

/** The Q&A listener under the name the fast SDK implements it by. */
public interface QaCallback extends com.gensee.l.a_2 {
}
