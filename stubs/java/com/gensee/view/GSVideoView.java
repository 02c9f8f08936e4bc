/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the room's video, scaled by its render mode: each frame the player decodes (its brightness
 * plane, in grey), filling the view; blank until the host sends video.
 */
public class GSVideoView extends View implements VideoFrameCallback {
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

    /** A decoded frame, from the decoder's thread: shown on the view's. */
    @Override
    public void onFrame(byte[] yuv, int width, int height) {
        int[] grey = new int[width * height];
        for (int i = 0; i < grey.length; i++) {
            grey[i] = 0xff000000 | (yuv[i] & 0xff) * 0x010101;
        }
        final Bitmap frame = Bitmap.createBitmap(grey, width, height, Bitmap.Config.ARGB_8888);
        post(() -> setBackground(new BitmapDrawable(getResources(), frame)));
    }
}
