/*
 * Binds StudyUpdateMyReplyActivity's annotated fields to views in the source view by id, and sends
 * clicks on the back layout and the right button to target.onClick. The lookups throw when an id
 * is missing or has the wrong type. unbind clears the fields and the listeners, and may succeed
 * only once.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyUpdateMyReplyActivity_ViewBinding<T extends StudyUpdateMyReplyActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener from the exact view that received it.
   */
  private View backLayoutView;

  private View rightBtnView;

  public StudyUpdateMyReplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first so the same reference can be cast into the field and then
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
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
    // Debounced like the back layout, so a double tap on the button leads to a single onClick and
    // a single submit attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two EditTexts get no listeners, so unbind only needs to null these fields.
    target.replyTitle = Utils.findRequiredViewAsType(source, R.id.replyTitle, "field 'replyTitle'", EditText.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.replyContent, "field 'replyContent'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.title = null;
    target.rightBtn = null;
    target.replyTitle = null;
    target.replyContent = null;

    // Detaches the listeners so the views no longer reference the activity through the captured
    // target.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
