/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.chat.msg;

import com.gensee.chat.msgqueue.TimedChatMsg;

/** A chat message in a live room: its sender's name and its rich text (HTML with emoticon keys). */
public abstract class ChatMessage extends TimedChatMsg {
    private final String sender;
    private final String rich;

    protected ChatMessage(String sender, String rich) {
        this.sender = sender;
        this.rich = rich;
    }

    /** The sender's name. */
    public String getSender() {
        return sender;
    }

    /** The rich text. */
    public String getRich() {
        return rich;
    }
}
