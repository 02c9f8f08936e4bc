/*
 * LinearLayout that passes its new and previous heights from onSizeChanged to a listener.
 */
package com.gensee.fastsdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A layout that tells when its height changes (the soft keyboard coming up shrinks it). */
public class ResizeLayout extends LinearLayout {
    private OnResizeListener listener;

    public interface OnResizeListener {
        /** The height now and before; a smaller height now means the keyboard came up. */
        void onResize(int height, int oldHeight);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Old height 0 means the first layout, which is not a resize, so it is skipped; width-only
        // changes still arrive, with both heights equal.
        if (listener != null && oldh != 0) {
            listener.onResize(h, oldh);
        }
    }
}
