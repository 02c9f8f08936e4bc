/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.chat.msgqueue;

/** A chat message as the chat list adapter (com.gensee.adapter.ItemListAdapter) holds it. */
public class ChatMsg2 {
}
