/*
 * Lets a picture-in-picture panel be dragged: every touch first asks the position listener whether
 * pip mode is on and leaves the event to the base gestures if not. In pip mode it keeps its own
 * left and top margins, which setPosition must seed with the panel's place, and reports every
 * clamped move.
 */
package com.gensee.fastsdk.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gensee.fastsdk.ui.gesture.VolumeBrightnessTouch;

/**
 * Touches on a panel: while the panel is a picture-in-picture window, a drag moves it within its
 * parent and its place goes to the position listener; otherwise the gestures of the base
 * (brightness, volume, taps).
 */
public class PipTouchHandler extends VolumeBrightnessTouch {
    private OnPositionListener positionListener;
    private int left, top;
    private float lastX, lastY;

    public interface OnPositionListener {
        boolean isPipMode();

        void onPositionChanged(int leftMargin, int topMargin);
    }

    public PipTouchHandler(View view, Object args) {
        super(view, args);
    }

    public void setOnPositionListener(OnPositionListener listener) {
        positionListener = listener;
    }

    /** Where the window is now. */
    public void setPosition(int left, int top) {
        this.left = left;
        this.top = top;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (positionListener == null || !positionListener.isPipMode()) {
            return super.onTouch(v, event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View parent = (ViewGroup) view.getParent();
            // Clamped to the parent, e.g. parent 1080 wide, panel 360, left 700, drag +100 gives
            // min(720, 800) = 720.
            left = Math.max(0, Math.min(parent.getWidth() - view.getWidth(), left + (int) (event.getRawX() - lastX)));
            top = Math.max(0, Math.min(parent.getHeight() - view.getHeight(), top + (int) (event.getRawY() - lastY)));
            positionListener.onPositionChanged(left, top);
        }
        // Stored for every action, down included, so each move is measured from the previous
        // event.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
