/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.entity;

/** A chat message of a replay's history: its sender and its rich text (HTML with emoticon keys). */
public class ChatMsg {
    private final String sender;
    private final String richText;

    public ChatMsg(String sender, String richText) {
        this.sender = sender;
        this.richText = richText;
    }

    public String getSender() {
        return sender;
    }

    public String getRichText() {
        return richText;
    }
}
