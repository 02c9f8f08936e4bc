/*
 * Wires StudySolveQuestionActivity's annotated fields to views found by id in the source view, and
 * sends clicks on the back layout and right icon to target.onClick. The findRequired helpers throw
 * when an id is missing or has the wrong type, and use the quoted description in the message.
 * unbind reverses every assignment and listener, and may succeed only once.
 */
package com.ixlavia.study.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.study.R;

public class StudySolveQuestionActivity_ViewBinding<T extends StudySolveQuestionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View backLayoutView;

  private View rightIconView;

  public StudySolveQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Looks up the id and checks the type in one step; a missing id or a view that is not a
    // TabPageIndicator throws.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.tabsCourseData, "field 'indicator'", TabPageIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AutofitTextView.class);
    view = Utils.findRequiredView(source, R.id.rightIcon, "field 'rightIcon' and method 'onClick'");
    target.rightIcon = Utils.castView(view, R.id.rightIcon, "field 'rightIcon'", IconTextView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled below, so a second unbind call fails here instead of acting on cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewpager = null;
    target.backLayout = null;
    target.title = null;
    target.rightIcon = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes that capture target.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
  }
}
