/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.chat.msgqueue;

/**
 * A chat message as the chat list adapter (com.gensee.adapter.ItemListAdapter) and the chat window
 * (com.gensee.msgqueue.ChatMsgWindow) hold it: when it was sent (ms, each later than the one before).
 */
public class TimedChatMsg {
    private static long last;
    private final long timestamp = next();

    /** The time now, or just after the last one given. */
    public static synchronized long next() {
        last = Math.max(System.currentTimeMillis(), last + 1);
        return last;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
