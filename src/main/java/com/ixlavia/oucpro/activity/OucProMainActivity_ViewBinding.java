/*
 * Binds the two tab radio buttons to the main activity's fields and sends clicks on either one to
 * the same onClick. The clicked view is passed along so the activity can switch on its id. Both
 * views are looked up as required, so a missing id fails at construction. unbind removes both
 * listeners, clears the fields and the target, and throws if called again.
 */
package com.ixlavia.oucpro.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzedu.guokai.zy.R;

public class OucProMainActivity_ViewBinding<T extends OucProMainActivity> implements Unbinder {
  protected T target;

  private View tabRbCourseView;

  private View tabRbMeView;

  public OucProMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_rb_course, "field 'tabRbCourse' and method 'onClick'");
    target.tabRbCourse = Utils.castView(view, R.id.tab_rb_course, "field 'tabRbCourse'", RadioButton.class);
    tabRbCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, whose id onClick uses to choose tab 0 or 1.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_rb_me, "field 'tabRbMe' and method 'onClick'");
    target.tabRbMe = Utils.castView(view, R.id.tab_rb_me, "field 'tabRbMe'", RadioButton.class);
    tabRbMeView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tabRbCourse = null;
    target.tabRbMe = null;

    tabRbCourseView.setOnClickListener(null);
    tabRbCourseView = null;
    tabRbMeView.setOnClickListener(null);
    tabRbMeView = null;

    this.target = null;
  }
}
