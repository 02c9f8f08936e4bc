/*
 * Binds backLayout, topicNum, ansCardLayout and viewPager of a StudyPracticeDoActivity from a
 * source view. Clicks on both the back layout and the answer-card layout go to the activity's
 * onClick(View). unbind nulls the four fields, detaches both listeners and clears the target, so
 * it works once.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.study.R;

public class StudyPracticeDoActivity_ViewBinding<T extends StudyPracticeDoActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  /**
   * Kept alongside backLayoutView so unbind can detach both listeners.
   */
  private View ansCardLayoutView;

  public StudyPracticeDoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so a single onClick(View) can tell back from answer card.
        target.onClick(clicked);
      }
    });
    target.topicNum = Utils.findRequiredViewAsType(source, R.id.topicNum, "field 'topicNum'", TextView.class);
    // The same local view is reused for the second clickable view, after the first has been stored
    // in backLayoutView.
    view = Utils.findRequiredView(source, R.id.ansCardLayout, "field 'ansCardLayout' and method 'onClick'");
    target.ansCardLayout = Utils.castView(view, R.id.ansCardLayout, "field 'ansCardLayout'", LinearLayout.class);
    ansCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.topicNum = null;
    target.ansCardLayout = null;
    target.viewPager = null;

    // Each listener is removed before its reference is dropped, so neither view keeps a callback
    // into the target.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    ansCardLayoutView.setOnClickListener(null);
    ansCardLayoutView = null;

    this.target = null;
  }
}
