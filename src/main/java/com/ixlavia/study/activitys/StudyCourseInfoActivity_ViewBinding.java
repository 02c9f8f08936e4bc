/*
 * Wires StudyCourseInfoActivity's three bound views to the views found under source and routes
 * taps on back_layout to the activity's onClick. The constructor performs the lookups, and unbind
 * clears the fields and detaches the click listener.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyCourseInfoActivity_ViewBinding<T extends StudyCourseInfoActivity>
        implements Unbinder {
    protected T target;

    private View backClickView;

    public StudyCourseInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        View view;
        // The view is fetched once and serves as both the backLayout field and the click target;
        // the debouncing listener drops rapid repeat taps.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backClickView = view;
        backClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    public void unbind() {
        T target = this.target;
        // Throws IllegalStateException when there is no target instead of dereferencing null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;
        target.backLayout = null;
        target.title = null;

        // Detaching the listener drops the anonymous class's captured reference to the target.
        backClickView.setOnClickListener(null);
    }
}
