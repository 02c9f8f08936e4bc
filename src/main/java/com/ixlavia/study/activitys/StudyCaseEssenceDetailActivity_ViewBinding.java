/*
 * Binds the views of an already inflated layout into fields of a StudyCaseEssenceDetailActivity
 * (or subclass) and routes clicks on the back layout to the activity's no-argument onClick(). The
 * constructor does all the lookups at once, and each one is required: ButterKnife's Utils throws
 * if an id is missing or the view has the wrong class, and the quoted field text names the culprit
 * in the error. unbind() may run only once. It drops the target reference and detaches the click
 * listener.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

public class StudyCaseEssenceDetailActivity_ViewBinding<T extends StudyCaseEssenceDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the listener it installs on this view.
   */
  private View backLayoutView;

  public StudyCaseEssenceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.replyIcon = Utils.findRequiredViewAsType(source, R.id.replyIcon, "field 'replyIcon'", CircleImageView.class);
    target.replyProblem = Utils.findRequiredViewAsType(source, R.id.replyProblem, "field 'replyProblem'", TextView.class);
    target.replyReq = Utils.findRequiredViewAsType(source, R.id.replyReq, "field 'replyReq'", TextView.class);
    target.wo = Utils.findRequiredViewAsType(source, R.id.wo, "field 'wo'", TextView.class);
    target.replyTime = Utils.findRequiredViewAsType(source, R.id.replyTime, "field 'replyTime'", TextView.class);
    target.commentReq = Utils.findRequiredViewAsType(source, R.id.commentReq, "field 'commentReq'", TextView.class);
    target.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacherIcon, "field 'teacherIcon'", IconTextView.class);
    target.teacherText = Utils.findRequiredViewAsType(source, R.id.teacherText, "field 'teacherText'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.teacherMarkText = Utils.findRequiredViewAsType(source, R.id.teacherMarkText, "field 'teacherMarkText'", TextView.class);
    // The description names both the field and the click method because this one view serves both
    // bindings.
    backLayoutView = Utils.findRequiredView(source, R.id.back_layout, "field 'mBackLayout' and method 'onClick'");
    target.mBackLayout = Utils.castView(backLayoutView, R.id.back_layout, "field 'mBackLayout'", LinearLayout.class);
    ((View) backLayoutView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The debouncing listener collapses rapid repeat taps, so onClick() is not run twice for a
        // double tap.
        target.onClick();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second unbind() fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Detaching the listener stops later taps from calling into the released activity.
    backLayoutView.setOnClickListener(null);
  }
}
