/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.entity.chat;

/** A message to the whole room. */
public class PublicMessage extends AbsChatMessage {
}
