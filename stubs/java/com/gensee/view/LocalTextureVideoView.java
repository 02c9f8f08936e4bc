/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Shows this member's camera; there is no camera in a loopback room, so it stays blank. */
public class LocalTextureVideoView extends View implements ILocalVideoView {
    public LocalTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCameraPermissionListener(OnCameraPermissionListener listener) {
    }

    /** Turns the picture for the screen's orientation (no picture here). */
    public void setOrientation(int orientation) {
    }

    /** Switches between the front and back camera (no camera here). */
    public void doCameraSwitch() {
    }
}
