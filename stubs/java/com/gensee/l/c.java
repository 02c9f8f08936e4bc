/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.l;

import com.gensee.vote.Vote;

/** Hears what the room's host hands out through the player: a vote, or an answer card. */
public interface c {
    void a(Vote vote);

    void b(Vote card);
}
