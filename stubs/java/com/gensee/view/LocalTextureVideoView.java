/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows this member's camera while the player has it open. There is no camera here: the picture
 * is a plain one saying which camera (front or back) it would come from.
 */
public class LocalTextureVideoView extends View implements ILocalVideoView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean open, back;

    public LocalTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setOnCameraPermissionListener(OnCameraPermissionListener listener) {
    }

    /** Turns the picture for the screen's orientation (the plain picture needs no turning). */
    public void setOrientation(int orientation) {
    }

    /** Switches between the front and back camera. */
    public void doCameraSwitch() {
        back = !back;
        preview(open);
    }

    /** Starts or stops showing the camera (the player's part). */
    public void preview(boolean open) {
        this.open = open;
        setContentDescription(open ? (back ? "back camera" : "front camera") : null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (open) {
            canvas.drawColor(back ? 0xff35524a : 0xff34495e);
            canvas.drawText(String.valueOf(getContentDescription()), 8, getHeight() / 2f, paint);
        }
    }
}
