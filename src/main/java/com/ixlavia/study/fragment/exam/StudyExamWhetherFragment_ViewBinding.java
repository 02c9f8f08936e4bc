/*
 * Binds the true/false fragment's fields to its layout: question heading and content, the options
 * RecyclerView, and the previous and next buttons, whose debounced clicks call the fragment's
 * onClick(View). unbind() releases everything once; a second call throws IllegalStateException.
 */
package com.ixlavia.study.fragment.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyExamWhetherFragment_ViewBinding<T extends StudyExamWhetherFragment> implements Unbinder {
    protected T target;

    private View previousBtnView;
    private View nextBtnView;

    /**
     * The lookups are required: a layout without one of these ids stops construction with an error
     * naming the missing field instead of leaving it null.
     */
    public StudyExamWhetherFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.questionType = Utils.findRequiredViewAsType(source, R.id.questionType, "field 'questionType'", TextView.class);
        target.questionContent = Utils.findRequiredViewAsType(source, R.id.questionContent, "field 'questionContent'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The same view object is both cast into the fragment's button field and kept here, so
        // unbind() can reach it after that field is nulled.
        view = Utils.findRequiredView(source, R.id.previousBtn, "field 'previousBtn' and method 'onClick'");
        target.previousBtn = Utils.castView(view, R.id.previousBtn, "field 'previousBtn'", Button.class);
        previousBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
        nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind() already ran, and the listener views below are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.questionType = null;
        target.questionContent = null;
        target.recyclerView = null;
        target.previousBtn = null;
        target.nextBtn = null;

        // Clearing each listener drops its captured reference to target before the binding lets go
        // of the fragment.
        previousBtnView.setOnClickListener(null);
        previousBtnView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;

        this.target = null;
    }
}
