/*
 * Wires LiveFragment's annotated fields and its back-button click to views found in the inflated
 * layout. The constructor writes each view straight into the target's fields and gives the back
 * icon a debouncing listener that calls target.onClick; unbind clears those fields and the
 * listener, and a second unbind throws.
 */
package com.ixlavia.geesen.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.geesen.R;
import com.gensee.view.GSVideoView;

public class LiveFragment_ViewBinding<T extends LiveFragment> implements Unbinder {
    protected T target;
    private View backIconView;

    public LiveFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", GSVideoView.class);
        // One lookup serves both the field and the click listener; the quoted text names them in
        // the error thrown when the view is missing.
        View view = Utils.findRequiredView(source, R.id.ll_back_icon, "field 'llBackIcon' and method 'onClick'");
        target.llBackIcon = Utils.castView(view, R.id.ll_back_icon, "field 'llBackIcon'", LinearLayout.class);
        backIconView = view;
        backIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
        target.rlVideoTitle = Utils.findRequiredViewAsType(source, R.id.rl_video_title, "field 'rlVideoTitle'", RelativeLayout.class);
        target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.llBackIcon = null;
        target.rlVideoTitle = null;
        target.rlVideoView = null;
        target.mTxtTitle = null;

        // Detaching the listener stops clicks on the back icon from reaching the fragment once
        // bindings are cleared.
        backIconView.setOnClickListener(null);
        backIconView = null;
    }
}
