/*
 * Intercepts a touch only at ACTION_DOWN, and only when a listener is set and reports that it put
 * the keyboard away. In every other case it leaves the decision to LinearLayout.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ixlavia.geesen.listener.KeyboardDismissListener;

/**
 * A LinearLayout whose touches (outside the input bar, which lies outside it) first ask the
 * listener to put the keyboard away; a touch that did so goes no further.
 */
public class CustomLinearLayout extends LinearLayout {
    private KeyboardDismissListener keyboardDismissListener;

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardDismissListener(KeyboardDismissListener listener) {
        keyboardDismissListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && keyboardDismissListener != null && keyboardDismissListener.onDismiss()) {
            // Returning true takes the gesture away from the children, so the touch that closed
            // the keyboard does not also tap a child.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
