/*
 * Connects StudyExamAnswerCardActivity to its layout. The constructor fills title, iconColse,
 * titleLayout, ansGridView and submitBtn from source by id and sends clicks on the close icon and
 * the submit button to the activity's onClick through debouncing listeners. unbind clears those
 * fields and listeners and throws if it is called a second time.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

public class StudyExamAnswerCardActivity_ViewBinding<T extends StudyExamAnswerCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are nulled.
   */
  private View iconColseView;

  private View submitBtnView;

  public StudyExamAnswerCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Throws if icon_colse is absent or is not an IconTextView, and the description names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.icon_colse, "field 'iconColse' and method 'onClick'");
    target.iconColse = Utils.castView(view, R.id.icon_colse, "field 'iconColse'", IconTextView.class);
    iconColseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.ansGridView = Utils.findRequiredViewAsType(source, R.id.ansGridView, "field 'ansGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.iconColse = null;
    target.titleLayout = null;
    target.ansGridView = null;
    target.submitBtn = null;

    // Detaching the listeners drops their reference to the target activity.
    iconColseView.setOnClickListener(null);
    iconColseView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;


    this.target = null;
  }
}
