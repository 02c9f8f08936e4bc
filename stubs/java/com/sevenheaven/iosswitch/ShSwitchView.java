/* Stand-in for ShSwitchView (not served here): only the members this app calls, written from its callers. */
package com.sevenheaven.iosswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch: a track (green when on, grey when off) with a white knob; a tap toggles it. */
public class ShSwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean on;
    private OnSwitchStateChangeListener listener;

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** Sets the state without telling the listener. */
    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        setOn(!on);
        if (listener != null) {
            listener.onSwitchStateChange(on);
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        // The knob jumps straight to its new side here, while ShSwitchView slides it over with an
        // animation.
        paint.setColor(on ? Color.rgb(76, 217, 100) : Color.LTGRAY);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(on ? getWidth() - r : r, r, r - 2, paint);
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }
}
