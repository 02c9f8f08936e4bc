/*
 * Connects a StudyCaseStudentDetailActivity to its inflated layout by assigning each annotated
 * field from the source view. A click on the back layout calls the activity's onClick(). Every
 * lookup is required: if an id is absent or the view is not of the requested class, ButterKnife's
 * Utils throws, quoting the field description. unbind() releases the target and detaches the
 * back-layout listener, and calling it a second time throws IllegalStateException.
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

public class StudyCaseStudentDetailActivity_ViewBinding<T extends StudyCaseStudentDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held for the life of the binding so its click listener can be cleared on unbind.
   */
  private View backLayoutView;

  public StudyCaseStudentDetailActivity_ViewBinding(final T target, View source) {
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
    // One lookup serves both the backLayout field and the click handler, hence the combined
    // description text.
    backLayoutView = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(backLayoutView, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    ((View) backLayoutView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    // The title is bound last, but order among these lookups does not matter because each reads
    // only from source.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // Guards against double unbinding; target becomes null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Removing the listener means a tap after unbinding no longer reaches the activity.
    backLayoutView.setOnClickListener(null);
  }
}
