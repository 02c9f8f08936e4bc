/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.common;

/** The values the SDK keeps of the training room last joined (site, class, user); a loopback room sets none, so the defaults come back. */
public class RTSharedPref {
    private static final RTSharedPref INS = new RTSharedPref();

    public static RTSharedPref getIns() {
        return INS;
    }

    public int getInt(String key, int def) {
        return def;
    }

    public String getString(String key, String def) {
        return def;
    }
}
