/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.pdu;

import android.graphics.drawable.BitmapDrawable;

/** The pointer a presenter draws on a document; a loopback room shares no documents to point at, so its pictures are only kept. */
public class AnnotationPointer {
    static BitmapDrawable pointer, crossPointer;

    public static void setPointerDrawable(BitmapDrawable drawable) {
        pointer = drawable;
    }

    public static void setCrossPointerDrawable(BitmapDrawable drawable) {
        crossPointer = drawable;
    }
}
