/*
 * Binds title, iconColse, titleLayout, ansGridView and submitBtn of a
 * StudyPracticeAnswerCardActivity from a source view. A click on the close icon calls the
 * activity's no-argument onClick. unbind nulls those fields, detaches the listener and clears the
 * target, and any later call throws.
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

public class StudyPracticeAnswerCardActivity_ViewBinding<T extends StudyPracticeAnswerCardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the close icon's listener.
   */
  private View iconColseView;

  public StudyPracticeAnswerCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // A missing id throws with this description instead of leaving iconColse null.
    view = Utils.findRequiredView(source, R.id.icon_colse, "field 'iconColse' and method 'onClick'");
    target.iconColse = Utils.castView(view, R.id.icon_colse, "field 'iconColse'", IconTextView.class);
    iconColseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is ignored because the target's onClick has no parameter.
        target.onClick();
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.ansGridView = Utils.findRequiredViewAsType(source, R.id.ansGridView, "field 'ansGridView'", GridView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.iconColse = null;
    target.titleLayout = null;
    target.ansGridView = null;
    target.submitBtn = null;

    iconColseView.setOnClickListener(null);
    iconColseView = null;

    this.target = null;
  }
}
