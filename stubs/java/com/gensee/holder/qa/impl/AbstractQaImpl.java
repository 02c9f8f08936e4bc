/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.holder.qa.impl;

import com.gensee.entity.qa.RtQaMsg;

/** The room's Q&A: the questions it is given (asked by this member, or by the player as they come or are answered) go to the Q&A queue. */
public abstract class AbstractQaImpl {
    public void addMsg(RtQaMsg message) {
        QaMsgQueue.getIns().addMsg(message);
    }
}
