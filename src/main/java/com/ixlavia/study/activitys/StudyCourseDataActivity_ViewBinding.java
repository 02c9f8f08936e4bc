/*
 * Binds the tab indicator, view pager, back layout and title of a StudyCourseDataActivity from its
 * layout, and sends back-layout clicks to the activity's onClick(). Missing or mistyped views make
 * ButterKnife's Utils throw with the quoted field name. unbind() runs once: it nulls the bound
 * fields and removes the click listener.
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
import com.ixlavia.study.R;

public class StudyCourseDataActivity_ViewBinding<T extends StudyCourseDataActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  public StudyCourseDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    backLayoutView = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(backLayoutView, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    ((View) backLayoutView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied locally so the fields can be cleared after the binding lets go of the activity.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.mViewPager = null;
    target.backLayout = null;
    target.title = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
