/*
 * Connects OucProIntroduceDialog's checkbox and text field to views in an inflated layout and
 * routes enter-button clicks to the dialog's onClick. unbind undoes every reference the
 * constructor created.
 */
package com.ixlavia.oucpro.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzedu.guokai.zy.R;

public class OucProIntroduceDialog_ViewBinding<T extends OucProIntroduceDialog> implements Unbinder {
    protected T target;

    private View btnEnterView;

    public OucProIntroduceDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // The required lookups throw if the id is missing or the view has the wrong type, naming
        // the field or method in the message.
        target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
        target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onClick'");
        btnEnterView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap posts at most one
        // activation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCheckbox = null;
        target.mTvIntroduce = null;

        // Clearing the listener drops the anonymous class's hold on the dialog.
        btnEnterView.setOnClickListener(null);
        btnEnterView = null;

        this.target = null;
    }
}
