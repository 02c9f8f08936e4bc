package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.StudyResources;

/**
 * Binds the answer-card activity's views. Only icon_colse gets a click handler, and it calls the
 * no-argument onClick.
 */
public class StudyPracticeAnswerCardActivity_ViewBinding<T extends StudyPracticeAnswerCardActivity> implements Unbinder {
  protected T target;

  private View iconColseView;

  public StudyPracticeAnswerCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = b.a(source, StudyResources.IdRes.title, "field 'title'", TextView.class);
    View view;
    view = b.a(source, StudyResources.IdRes.icon_colse, "field 'iconColse' and method 'onClick'");
    target.iconColse = b.b(view, StudyResources.IdRes.icon_colse, "field 'iconColse'", IconTextView.class);
    iconColseView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.titleLayout = b.a(source, StudyResources.IdRes.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.ansGridView = b.a(source, StudyResources.IdRes.ansGridView, "field 'ansGridView'", GridView.class);
    target.submitBtn = b.a(source, StudyResources.IdRes.submitBtn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.iconColse = null;
    target.titleLayout = null;
    target.ansGridView = null;
    target.submitBtn = null;

    // Removing the listener drops the captured target, so the icon no longer reaches the activity.
    iconColseView.setOnClickListener(null);
    iconColseView = null;

    this.target = null;
  }
}
