/*
 * Sizes one-line text to its width at every layout: the constructor fixes the starting size once,
 * and onLayout measures the text with a copied paint, stepping down one pixel at a time from that
 * size until the text fits or the floor is reached.
 */
package com.ixlavia.androidbase.widget.autofittext;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView whose text shrinks, down to half its size, until it fits the width.
 */
public class AutofitTextView extends TextView {
    private final float maxSize;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        // Taken from the XML attributes, in pixels. Shrinking never changes this field, so each
        // layout starts again from the full size.
        maxSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0) {
            return;
        }
        // A copy, so measuring at trial sizes leaves the view's own paint untouched.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxSize;
        paint.setTextSize(size);
        // For example, with maxSize 40 it tries 40, 39 and so on, and stops at the first size that
        // fits or at 20.
        while (size > maxSize / 2 && paint.measureText(getText().toString()) > width) {
            size -= 1;
            paint.setTextSize(size);
        }
        // setTextSize asks for a new layout, so it is skipped when the size is unchanged;
        // otherwise every pass would start another.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
