/*
 * Connects StudyPracticeResultActivity's annotated fields and its onClick handler to the views
 * under a given root. The constructor finds each required view by id, assigns it to the target's
 * field and gives the back layout and both buttons a debouncing listener that forwards to onClick.
 * unbind reverses this: it clears the fields, detaches the listeners and drops the target, so a
 * second unbind throws.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CustomGridView;
import com.ixlavia.study.R;

/**
 * Keeps the target and the three clickable views so unbind can reach them again.
 */
public class StudyPracticeResultActivity_ViewBinding<T extends StudyPracticeResultActivity> implements Unbinder {
    protected T target;

    private View backLayoutView;
    private View seeanlsBtnView;
    private View doaginBtnView;

    /**
     * A view missing from source, or of the wrong type, makes the Utils lookup throw with the
     * quoted field description in its message.
     */
    public StudyPracticeResultActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);

        View view;
        // Looked up once as a plain View, so the same reference serves both the typed field and
        // the listener stored in backLayoutView.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        this.backLayoutView = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
        // so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightGridView = Utils.findRequiredViewAsType(source, R.id.rightGridView, "field 'rightGridView'", CustomGridView.class);
        target.warnGridView = Utils.findRequiredViewAsType(source, R.id.warnGridView, "field 'warnGridView'", CustomGridView.class);

        view = Utils.findRequiredView(source, R.id.seeanlsBtn, "field 'seeanlsBtn' and method 'onClick'");
        target.seeanlsBtn = Utils.castView(view, R.id.seeanlsBtn, "field 'seeanlsBtn'", Button.class);
        this.seeanlsBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.doaginBtn, "field 'doaginBtn' and method 'onClick'");
        target.doaginBtn = Utils.castView(view, R.id.doaginBtn, "field 'doaginBtn'", Button.class);
        this.doaginBtnView = view;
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
        // A null target means unbind already ran; the copy to a local lets the fields be cleared
        // while this.target is nulled last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivBack = null;

        target.backLayout = null;

        target.title = null;
        target.rightGridView = null;
        target.warnGridView = null;

        target.seeanlsBtn = null;

        target.doaginBtn = null;
        // Detaching the listeners releases the anonymous classes that hold a reference to target.
        this.backLayoutView.setOnClickListener(null);
        this.backLayoutView = null;
        this.seeanlsBtnView.setOnClickListener(null);
        this.seeanlsBtnView = null;
        this.doaginBtnView.setOnClickListener(null);
        this.doaginBtnView = null;

        this.target = null;
    }
}
