/*
 * Connects a question fragment to its inflated layout. The constructor looks up each required view
 * by id, casts it and stores it in the fragment's package-visible fields. Clicks on the previous,
 * next and add-photo views all go to the fragment's single onClick(View), which tells them apart
 * by view id. The clickable views are also kept here so unbind() can detach their listeners.
 * unbind() may run only once; after it, the fragment's fields are null and this object keeps no
 * view references.
 */
package com.ixlavia.study.fragment.exam;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;
import com.ixlavia.study.widget.StudyGridImageView;

public class StudyExamQuestionFragment_ViewBinding<T extends StudyExamQuestionFragment> implements Unbinder {
    protected T target;

    /**
     * These are kept only so unbind() can clear the listeners later, because the fragment's own
     * fields for the same views are nulled first.
     */
    private View previousBtnView;
    private View nextBtnView;
    private View addPhotoView;

    public StudyExamQuestionFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: if the layout lacks one of these ids, construction fails with
        // an error that names the field instead of leaving a null field.
        target.questionType = Utils.findRequiredViewAsType(source, R.id.questionType, "field 'questionType'", TextView.class);
        target.questionContent = Utils.findRequiredViewAsType(source, R.id.questionContent, "field 'questionContent'", TextView.class);
        target.questionEdit = Utils.findRequiredViewAsType(source, R.id.questionEdit, "field 'questionEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.previousBtn, "field 'previousBtn' and method 'onClick'");
        target.previousBtn = Utils.castView(view, R.id.previousBtn, "field 'previousBtn'", Button.class);
        previousBtnView = view;
        // The debouncing listener ignores rapid repeat clicks, so one double tap does not call
        // onClick twice.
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
        target.mMultiImagView = Utils.findRequiredViewAsType(source, R.id.multiImagView, "field 'mMultiImagView'", StudyGridImageView.class);
        // The add-photo row is found as a plain View first, so the listener goes on the same
        // object that castView hands back as a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_add_photo, "field 'mRlAddPhoto' and method 'onClick'");
        target.mRlAddPhoto = Utils.castView(view, R.id.rl_add_photo, "field 'mRlAddPhoto'", RelativeLayout.class);
        addPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLayoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'mLayoutPhoto'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() fails here instead of dereferencing the view fields, which are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.questionType = null;
        target.questionContent = null;
        target.questionEdit = null;
        target.previousBtn = null;
        target.nextBtn = null;
        target.mMultiImagView = null;
        target.mRlAddPhoto = null;
        target.mLayoutPhoto = null;

        // Each anonymous listener captures target, so removing it stops the views from holding the
        // fragment after the binding is released.
        previousBtnView.setOnClickListener(null);
        previousBtnView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
        addPhotoView.setOnClickListener(null);
        addPhotoView = null;

        this.target = null;
    }
}
