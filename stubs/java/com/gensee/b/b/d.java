/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.b.b;

/** A system message, from the site. */
public class d extends a_2 {
    public d(String sender, String rich) {
        super(sender, rich);
    }
}
