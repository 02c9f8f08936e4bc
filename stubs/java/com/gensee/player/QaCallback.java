/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.player;

/** Hears the room's Q&A from the player: a question, or its answer, or its withdrawal (the times in seconds). */
public interface QaCallback {
    void receiveMessage(String questId, String question, String questOwnerName, String answerId, String answer,
                        String answerOwner, int questTimestamp, int answerTimestamp, long questOwnerId, boolean isCancel);
}
