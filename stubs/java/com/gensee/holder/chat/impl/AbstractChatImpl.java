/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.holder.chat.impl;

import com.gensee.entity.chat.AbsChatMessage;

/** A chat of the room: the messages it is given (sent by this member, or by the player as they come) go to the chat queue. */
public abstract class AbstractChatImpl {
    public void updateMessage(AbsChatMessage message) {
        MsgQueue.getIns().addMsg(message);
    }

    /** Shows the public list at its newest again. */
    public void refresh() {
        MsgQueue.getIns().getLatestMsgsList();
    }
}
