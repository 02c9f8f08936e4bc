/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.j;

/** The result of a task of the SDK. */
public interface b {
    void a(boolean ok, int code, String desc);
}
