package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.ixlavia.androidbase.widget.CustomGridView;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.StudyResources;

/**
 * Binds StudyExamResultActivity's views by id. back_layout, seeanlsBtn and doaginBtn all call the
 * same target.onClick(View) with the clicked view, so that method must tell them apart by the view
 * it is given.
 */
public class StudyExamResultActivity_ViewBinding<T extends StudyExamResultActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  private View seeanlsView;

  private View doaginView;

  public StudyExamResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBack = b.a(source, StudyResources.IdRes.iv_back, "field 'ivBack'", ImageView.class);
    // One local variable is reused for each click-bound widget. Each view is saved to its own
    // field before the variable is reassigned.
    View view;
    view = b.a(source, StudyResources.IdRes.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = b.b(view, StudyResources.IdRes.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The listener holds the final target, so clicks always reach the activity this binding was
    // built for.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = b.a(source, StudyResources.IdRes.title, "field 'title'", TextView.class);
    target.doneIcon = b.a(source, StudyResources.IdRes.doneIcon, "field 'doneIcon'", IconTextView.class);
    target.doneStation = b.a(source, StudyResources.IdRes.doneStation, "field 'doneStation'", TextView.class);
    target.topicDoneStation = b.a(source, StudyResources.IdRes.topicDoneStation, "field 'topicDoneStation'", TextView.class);
    target.ansStation = b.a(source, StudyResources.IdRes.ansStation, "field 'ansStation'", TextView.class);
    target.ansGridView = b.a(source, StudyResources.IdRes.ansGridView, "field 'ansGridView'", CustomGridView.class);
    view = b.a(source, StudyResources.IdRes.seeanlsBtn, "field 'seeanlsBtn' and method 'onClick'");
    target.seeanlsBtn = b.b(view, StudyResources.IdRes.seeanlsBtn, "field 'seeanlsBtn'", Button.class);
    seeanlsView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = b.a(source, StudyResources.IdRes.doaginBtn, "field 'doaginBtn' and method 'onClick'");
    target.doaginBtn = b.b(view, StudyResources.IdRes.doaginBtn, "field 'doaginBtn'", Button.class);
    doaginView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
}
