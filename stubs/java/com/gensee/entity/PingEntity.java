/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.entity;

/** A server line the player may use; a loopback room has only itself. */
public class PingEntity {
}
