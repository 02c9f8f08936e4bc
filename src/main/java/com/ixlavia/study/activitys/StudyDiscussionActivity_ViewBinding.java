/*
 * Binds StudyDiscussionActivity's eight view fields to the views found in source by id and sends
 * taps on back_layout to the activity's onClick. Each required lookup throws with the field's name
 * when the id is missing or the view has another type, so the layout and the field types must
 * match. unbind reverses the work by nulling every field and removing the click listener.
 */
package com.ixlavia.study.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.study.R;

public class StudyDiscussionActivity_ViewBinding<T extends StudyDiscussionActivity>
        implements Unbinder {

    protected T target;

    private View backClickView;

    public StudyDiscussionActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.discussionTitle = Utils.findRequiredViewAsType(source, R.id.discussionTitle, "field 'discussionTitle'", TextView.class);
        target.discussionContent = Utils.findRequiredViewAsType(source, R.id.discussionContent, "field 'discussionContent'", TextView.class);
        target.commentNum = Utils.findRequiredViewAsType(source, R.id.commentNum, "field 'commentNum'", TextView.class);
        target.commentReq = Utils.findRequiredViewAsType(source, R.id.commentReq, "field 'commentReq'", TextView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        View view;
        // back_layout is the only view that is both a field and a click target, so it is fetched
        // once, cast for the field and kept in backClickView for unbind.
        view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
        target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        backClickView = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick.
        backClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AutofitTextView.class);
    }

    public void unbind() {
        T target = this.target;
        // Throws IllegalStateException when there is no target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.discussionTitle = null;
        target.discussionContent = null;
        target.commentNum = null;
        target.commentReq = null;
        target.indicator = null;
        target.viewpager = null;
        target.backLayout = null;
        target.title = null;

        // Removing the listener releases the captured target held by the anonymous click class.
        backClickView.setOnClickListener(null);
    }
}
