/*
 * Binds StudyTeacherFragment's recyclerView, back_layout and title fields from the given view.
 * back_layout clicks are routed through a debouncing listener to the fragment's onClick. unbind
 * clears those fields and the listener, and throws on a second call.
 */
package com.ixlavia.study.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyTeacherFragment_ViewBinding<T extends StudyTeacherFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener, which also releases the listener's reference
     * to the fragment.
     */
    private View backLayoutView;

    @UiThread
    public StudyTeacherFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        // Looked up untyped first because the view is both cast into the field and given the
        // listener. A missing id throws, naming both uses.
        backLayoutView = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(backLayoutView, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backLayoutView.setOnClickListener(new DebouncingOnClickListener() {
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
        // A null target means this binding was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.backLayout = null;
        target.title = null;

        backLayoutView.setOnClickListener(null);
        backLayoutView = null;

    }


}
