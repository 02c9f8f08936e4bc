/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;

/** The live room's video view; a loopback room sends no frames, so it stays blank. */
public class GSVideoViewEx extends GSVideoView {
    public GSVideoViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the default picture: the blank view. */
    public void renderDefault() {
        invalidate();
    }
}
