/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.b.b;

/** A public message, to the whole room. */
public class c extends a_2 {
    public c(String sender, String rich) {
        super(sender, rich);
    }
}
