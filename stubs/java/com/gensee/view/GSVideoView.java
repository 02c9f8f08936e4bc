/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Shows the room's video, scaled by its render mode; a loopback room sends none, so it stays blank. */
public class GSVideoView extends View {
    public enum RenderMode {
        RM_FILL_XY
    }

    private RenderMode renderMode;

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
    }
}
