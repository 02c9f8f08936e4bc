/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.pdu;

import android.graphics.drawable.BitmapDrawable;

/** The pen a presenter draws with on a document; a loopback room shares no documents to draw on, so its picture is only kept. */
public class PenTool {
    static BitmapDrawable pen;

    public static void setPenDrawable(BitmapDrawable drawable) {
        pen = drawable;
    }
}
