/*
 * Connects StudyPublishNoteActivity's annotated views and its onClick handler to the views under a
 * given root. The constructor finds each required view by id and assigns it to its field. The back
 * layout, save button and both sharing options also get a debouncing listener that forwards to
 * onClick. unbind clears every field, detaches the four listeners and drops the target, so calling
 * it twice throws.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

/**
 * Keeps the target and the four clickable views so unbind can reach them later.
 */
public class StudyPublishNoteActivity_ViewBinding<T extends StudyPublishNoteActivity> implements Unbinder {
    protected T target;

    private View backLayoutView;
    private View rightBtnView;
    private View secretView;
    private View communionView;

    /**
     * Every lookup is required: a missing id or a wrong view type throws, naming the field
     * described in the string.
     */
    public StudyPublishNoteActivity_ViewBinding(final T target, View source) {
        this.target = target;


        View view;
        // Each clickable view is found once as a plain View, then cast for the field and stored
        // for unbind.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        this.backLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", Button.class);
        this.rightBtnView = view;
        // DebouncingOnClickListener drops a click that follows one it just handled, which keeps a
        // double tap on save from sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        // The two text fields have no listener, so getNoteTitle and getNoteContent read them only
        // when asked.
        target.noteTitle = Utils.findRequiredViewAsType(source, R.id.notetitle, "field 'noteTitle'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);

        view = Utils.findRequiredView(source, R.id.secret, "field 'secret' and method 'onClick'");
        target.secret = Utils.castView(view, R.id.secret, "field 'secret'", TextView.class);
        this.secretView = view;
        // Both sharing options route to the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.communion, "field 'communion' and method 'onClick'");
        target.communion = Utils.castView(view, R.id.communion, "field 'communion'", TextView.class);
        this.communionView = view;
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
        // A null target means bindings were already cleared; the local copy lets the fields be
        // nulled while this.target is cleared last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.backLayout = null;

        target.title = null;

        target.rightBtn = null;

        target.noteTitle = null;
        target.content = null;

        target.secret = null;

        target.communion = null;
        // Detaching the listeners releases the anonymous classes that hold target.
        this.backLayoutView.setOnClickListener(null);
        this.backLayoutView = null;
        this.rightBtnView.setOnClickListener(null);
        this.rightBtnView = null;
        this.secretView.setOnClickListener(null);
        this.secretView = null;
        this.communionView.setOnClickListener(null);
        this.communionView = null;

        this.target = null;
    }
}
