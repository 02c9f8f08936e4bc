/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.chat.msg;

/** A private message, to one member. */
public class PrivateChatMessage extends ChatMessage {
    public final String to;

    public PrivateChatMessage(String sender, String to, String rich) {
        super(sender, rich);
        this.to = to;
    }
}
