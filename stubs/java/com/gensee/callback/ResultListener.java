/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.callback;

/** The result of a task of the SDK, on the main thread. */
public interface ResultListener {
    void onResult(boolean ok, int code, String desc);
}
