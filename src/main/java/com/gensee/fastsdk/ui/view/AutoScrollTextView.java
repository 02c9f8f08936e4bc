/*
 * Scrolls one line of text by animating translationX and reports only runs that finish. Each
 * setScrollText cancels the running animation first; the listener attached to each run records
 * that cancel, so the end callback Android still sends after it does not report a finish.
 */
package com.gensee.fastsdk.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/** A line of text that scrolls once across the window, right to left, and then says so. */
public class AutoScrollTextView extends TextView {
    /** Scrolling speed, in pixels a second. */
    private static final int SPEED = 120;
    private AutoScrollListener listener;
    private ObjectAnimator scroll;

    public interface AutoScrollListener {
        void onScrollFinished();
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public void setOnAutoScrollTextViewListener(AutoScrollListener listener) {
        this.listener = listener;
    }

    /** Shows this text in this colour and scrolls it from the window's right edge until it has left on the left; empty text stays still. */
    public void setScrollText(WindowManager windowManager, String text, int color) {
        setText(text);
        setTextColor(color);
        if (scroll != null) {
            scroll.cancel();
        }
        // Empty text is shown as is and not animated; the previous run is already cancelled by
        // then.
        if (text.isEmpty()) {
            return;
        }
        DisplayMetrics window = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(window);
        float width = getPaint().measureText(text);
        // Moves from the window's width to minus the measured text width, a distance of both
        // together.
        scroll = ObjectAnimator.ofFloat(this, "translationX", window.widthPixels, -width);
        // Constant speed: e.g. a 1080 px window and 360 px of text give (1080 + 360) * 1000 / 120
        // = 12000 ms.
        scroll.setDuration((long) ((window.widthPixels + width) * 1000 / SPEED));
        scroll.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onScrollFinished();
                }
            }
        });
        scroll.start();
    }
}
