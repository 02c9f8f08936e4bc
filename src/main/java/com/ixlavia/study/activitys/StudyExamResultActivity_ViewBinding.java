/*
 * Connects the exam result screen's views to the fields of a StudyExamResultActivity and sends
 * clicks on three of those views to its onClick(View). The constructor finds each view by id under
 * the source view, stores it in the target's field, and also keeps each clickable view in a
 * private field. unbind uses those private fields to detach the listeners after it has nulled the
 * target's fields, and clears target last. A second unbind throws IllegalStateException, because
 * target is already null by then.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CustomGridView;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

public class StudyExamResultActivity_ViewBinding<T extends StudyExamResultActivity> implements Unbinder {
  protected T target;

  /**
   * These three views receive listeners in the constructor, so they are kept here for unbind to
   * detach; the target's own fields are nulled before that happens.
   */
  private View backLayoutView;

  private View seeanlsView;

  private View doaginView;

  public StudyExamResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    View view;
    // The lookup and the cast are separate steps because the same view fills the field and also
    // gets a listener, and the description string names both uses in the error Butter Knife
    // reports when the id is missing.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // All three listeners pass the clicked view to the same onClick, so the activity tells them
    // apart by the view's id; the debouncing base class drops a click that arrives while another
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.doneIcon = Utils.findRequiredViewAsType(source, R.id.doneIcon, "field 'doneIcon'", IconTextView.class);
    target.doneStation = Utils.findRequiredViewAsType(source, R.id.doneStation, "field 'doneStation'", TextView.class);
    target.topicDoneStation = Utils.findRequiredViewAsType(source, R.id.topicDoneStation, "field 'topicDoneStation'", TextView.class);
    target.ansStation = Utils.findRequiredViewAsType(source, R.id.ansStation, "field 'ansStation'", TextView.class);
    target.ansGridView = Utils.findRequiredViewAsType(source, R.id.ansGridView, "field 'ansGridView'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.seeanlsBtn, "field 'seeanlsBtn' and method 'onClick'");
    target.seeanlsBtn = Utils.castView(view, R.id.seeanlsBtn, "field 'seeanlsBtn'", Button.class);
    seeanlsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doaginBtn, "field 'doaginBtn' and method 'onClick'");
    target.doaginBtn = Utils.castView(view, R.id.doaginBtn, "field 'doaginBtn'", Button.class);
    doaginView = view;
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
    // This guard makes a repeated unbind fail loudly instead of acting on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.backLayout = null;
    target.title = null;
    target.doneIcon = null;
    target.doneStation = null;
    target.topicDoneStation = null;
    target.ansStation = null;
    target.ansGridView = null;
    target.seeanlsBtn = null;
    target.doaginBtn = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    seeanlsView.setOnClickListener(null);
    seeanlsView = null;
    doaginView.setOnClickListener(null);
    doaginView = null;

    this.target = null;
  }
}
