/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.entity.chat;

/** A red packet handed out in the chat; a loopback room hands out none. */
public class HongbaoMessage extends AbsChatMessage {
}
