/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.chat.msg;

/** A public message, to the whole room. */
public class PublicChatMessage extends ChatMessage {
    public PublicChatMessage(String sender, String rich) {
        super(sender, rich);
    }
}
