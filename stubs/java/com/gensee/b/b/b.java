/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.b.b;

/** A private message, to one member. */
public class b extends a_2 {
    public final String to;

    public b(String sender, String to, String rich) {
        super(sender, rich);
        this.to = to;
    }
}
