/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.room;

/** The interactive room's engine; its diagnosis report can't be reached from here. */
public class RTRoom {
    private static final RTRoom INS = new RTRoom();

    public static RTRoom getIns() {
        return INS;
    }

    /** Reports to the diagnosis service; null, the service not being reachable. */
    public String reportDiagonse(String info, boolean auto, boolean withVideo) {
        return null;
    }
}
