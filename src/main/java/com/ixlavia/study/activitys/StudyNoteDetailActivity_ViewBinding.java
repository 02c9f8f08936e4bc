package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.ixlavia.study.StudyResources;

/**
 * Binds the note detail views. back_layout and rightBtn share onClick(View), which branches on the
 * view id, so both ids must match the branches in that method.
 */
public class StudyNoteDetailActivity_ViewBinding<T extends StudyNoteDetailActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  private View rightBtnView;

  public StudyNoteDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = b.a(source, StudyResources.IdRes.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = b.b(view, StudyResources.IdRes.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = b.a(source, StudyResources.IdRes.title, "field 'title'", TextView.class);
    view = b.a(source, StudyResources.IdRes.rightBtn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = b.b(view, StudyResources.IdRes.rightBtn, "field 'rightBtn'", Button.class);
    rightBtnView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The noteTitle field is bound to the id notetitle, all lower case.
    target.noteTitle = b.a(source, StudyResources.IdRes.notetitle, "field 'noteTitle'", TextView.class);
    target.content = b.a(source, StudyResources.IdRes.content, "field 'content'", TextView.class);
    target.name = b.a(source, StudyResources.IdRes.name, "field 'name'", TextView.class);
    target.date = b.a(source, StudyResources.IdRes.date, "field 'date'", TextView.class);
  }
}
