/*
 * Fills StudySolveQuestionItemFragment's recyclerView and refresh fields from the given view, and
 * clears them again in unbind, which throws on a second call. Each lookup throws, naming the
 * field, when an id is missing or the view has the wrong type.
 */
package com.ixlavia.study.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudySolveQuestionItemFragment_ViewBinding<T extends StudySolveQuestionItemFragment> implements Unbinder {
    protected T target;

    @UiThread
    public StudySolveQuestionItemFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a repeated unbind stops at the check above.
        this.target = null;

        target.recyclerView = null;
        target.refresh = null;

    }


}
