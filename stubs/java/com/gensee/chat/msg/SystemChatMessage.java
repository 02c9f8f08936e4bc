/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.chat.msg;

/** A system message, from the site. */
public class SystemChatMessage extends ChatMessage {
    public SystemChatMessage(String sender, String rich) {
        super(sender, rich);
    }
}
