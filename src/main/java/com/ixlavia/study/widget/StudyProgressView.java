/*
 * A TextView that draws a ring filled clockwise from the top to a percentage and writes that
 * percentage, rounded, as its centred text.
 */
package com.ixlavia.study.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A ring filled to a percentage (0 to 100), with the percentage written in its middle.
 */
public class StudyProgressView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    /**
     * Always between 0 and 100 once set, so the arc never sweeps more than a full circle.
     */
    private float percent;

    public StudyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void setPercent(float percent) {
        // Example: 123.6 becomes 100 and reads "100%"; -5 becomes 0; 42.5 is kept and reads "43%".
        this.percent = Math.max(0, Math.min(100, percent));
        setText(Math.round(this.percent) + "%");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by 2 px, half the 4 px stroke, so the stroke stays within the view's edges.
        ring.set(2, 2, getWidth() - 2, getHeight() - 2);
        paint.setColor(Color.parseColor("#e0e0e0"));
        // A full grey track first, then the blue arc over it.
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#3392ff"));
        // Starts at -90 degrees, the top; 25 percent sweeps 90 degrees to the right-hand side.
        canvas.drawArc(ring, -90, 360 * percent / 100, false, paint);
        // Called last so the percentage text is drawn over the ring.
        super.onDraw(canvas);
    }
}
