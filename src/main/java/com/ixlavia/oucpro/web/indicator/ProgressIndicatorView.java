/*
 * Wraps AgentWeb's base indicator view and passes every show, hide and progress change to an
 * optional listener, so a host can drive its own loading UI. The base class always handles each
 * call first. The listener hears about the change only after that. The view asks its frame parent
 * for the full width and height.
 */
package com.ixlavia.oucpro.web.indicator;

import android.content.Context;
import android.widget.FrameLayout;

import com.just.agentweb.BaseIndicatorView;

public class ProgressIndicatorView extends BaseIndicatorView {
    /**
     * Null means no callbacks; it can be set directly or through setOnProgressChangeListener.
     */
    public OnProgressChangeListener listener;

    public ProgressIndicatorView(Context context) {
        super(context);
    }


    @Override
    public void show() {
        super.show();
        if (listener != null)
            listener.onShow();
    }

    /**
     * Same order as show(): base behaviour first, then onHide if a listener is set.
     */
    @Override
    public void hide() {
        super.hide();
        if (listener != null)
            listener.onHide();
    }

    @Override
    public FrameLayout.LayoutParams offerLayoutParams() {
        // Fills the parent frame in both directions.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setProgress(int newProgress) {
        // The listener receives the same value the base view was just given.
        super.setProgress(newProgress);
        if (listener != null)
            listener.onProgressChanged(newProgress);
    }

    public interface OnProgressChangeListener {

        void onShow();

        void onProgressChanged(int newProgress);

        void onHide();

    }

}
