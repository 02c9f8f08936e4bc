/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.vote;

/** Hears what the room's host hands out through the player: a vote, or an answer card. */
public interface OnVoteListener {
    void onVote(Vote vote);

    void onCard(Vote card);
}
