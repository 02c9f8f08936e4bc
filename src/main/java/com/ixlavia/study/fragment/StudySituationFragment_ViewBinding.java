/*
 * Connects StudySituationFragment's annotated fields to the views inside a given layout. The
 * constructor looks each id up in the source view, checks its type and assigns it to the
 * fragment's package-private field. It also wires the back_layout click to the fragment's onClick.
 * unbind reverses this by clearing each field and the click listener; a second unbind throws.
 */
package com.ixlavia.study.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

public class StudySituationFragment_ViewBinding<T extends StudySituationFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * The back_layout view is kept separately so unbind can remove its listener after
     * target.backLayout has been cleared.
     */
    private View backLayoutView;

    @UiThread
    public StudySituationFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing from source or the view is
        // not of the given class. The layout must therefore contain all of these ids.
        target.stateIcon = Utils.findRequiredViewAsType(source, R.id.stateIcon, "field 'stateIcon'", IconTextView.class);
        target.stateText = Utils.findRequiredViewAsType(source, R.id.stateText, "field 'stateText'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
        target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
        target.markIcon = Utils.findRequiredViewAsType(source, R.id.markIcon, "field 'markIcon'", IconTextView.class);
        target.markText = Utils.findRequiredViewAsType(source, R.id.markText, "field 'markText'", TextView.class);
        target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
        target.speedHint = Utils.findRequiredViewAsType(source, R.id.speedHint, "field 'speedHint'", TextView.class);
        target.speedIcon = Utils.findRequiredViewAsType(source, R.id.speedIcon, "field 'speedIcon'", IconTextView.class);
        target.speedText = Utils.findRequiredViewAsType(source, R.id.speedText, "field 'speedText'", TextView.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
        target.durationHint = Utils.findRequiredViewAsType(source, R.id.durationHint, "field 'durationHint'", TextView.class);
        target.durationIcon = Utils.findRequiredViewAsType(source, R.id.durationIcon, "field 'durationIcon'", IconTextView.class);
        target.durationText = Utils.findRequiredViewAsType(source, R.id.durationText, "field 'durationText'", TextView.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);

        // Lookup and cast are split for back_layout because the untyped view is also needed for
        // the listener. The description names both the field and the method, so a missing view
        // reports both uses.
        View view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView = view;
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // fast double tap does not run onClick, and with it finish(), twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call stops at the check above.
        this.target = null;

        // Nulling the fields lets the fragment outlive these views without keeping references to
        // them.
        target.stateIcon = null;
        target.stateText = null;
        target.score = null;
        target.mark = null;
        target.markIcon = null;
        target.markText = null;
        target.speed = null;
        target.speedHint = null;
        target.speedIcon = null;
        target.speedText = null;
        target.duration = null;
        target.durationHint = null;
        target.durationIcon = null;
        target.durationText = null;
        target.stateLayout = null;
        target.tips = null;
        target.backLayout = null;
        target.title = null;

        // Removing the listener also drops the anonymous listener's reference to the fragment.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;

    }


}
