/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.task;

/** A task run on a pass of the heartbeat: 1 or 2 turns its beat listener on or off, 3 or 4 its stop listener, 0 neither. */
public interface HeartBeatTask {
    int execute();
}
