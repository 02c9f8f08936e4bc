/*
 * Connects StudyNoteDetailActivity's seven view fields by id and sends clicks on both back_layout
 * and rightBtn to the activity's onClick(View). The two clickable views are also kept in private
 * fields so unbind can detach their listeners. unbind clears target first, so a second call throws
 * IllegalStateException, then nulls every field and removes both listeners.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyNoteDetailActivity_ViewBinding<T extends StudyNoteDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Both views get listeners below and are kept here so unbind can clear them.
   */
  private View backLayoutView;

  private View rightBtnView;

  public StudyNoteDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // Both listeners forward the clicked view, and the activity decides between finishing and
    // opening the editor by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", Button.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noteTitle = Utils.findRequiredViewAsType(source, R.id.notetitle, "field 'noteTitle'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated call hits the guard above instead of
    // clearing the fields a second time.
    this.target = null;

    target.backLayout = null;
    target.title = null;
    target.rightBtn = null;
    target.noteTitle = null;
    target.content = null;
    target.name = null;
    target.date = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
