/*
 * Wires a StudyCourseCommentActivity to its layout. It assigns the list, refresh, input, reply,
 * back and title fields from the source view. The reply button and the back layout share
 * onClick(View), and each passes the tapped view so the activity can branch on its id. Lookups are
 * required and throw through ButterKnife's Utils when an id is missing or mistyped. unbind() runs
 * once: it nulls the activity's bound fields, removes both listeners and drops its own view
 * references.
 */
package com.ixlavia.study.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyCourseCommentActivity_ViewBinding<T extends StudyCourseCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so unbind() can detach their listeners.
   */
  private View txtReplyView;

  private View backLayoutView;

  public StudyCourseCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.edtReply = Utils.findRequiredViewAsType(source, R.id.edt_reply, "field 'edtReply'", EditText.class);
    txtReplyView = Utils.findRequiredView(source, R.id.txt_reply, "field 'txtReply' and method 'onClick'");
    target.txtReply = Utils.castView(txtReplyView, R.id.txt_reply, "field 'txtReply'", TextView.class);
    ((View) txtReplyView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is forwarded because one handler serves two buttons.
        target.onClick(clicked);
      }
    });
    backLayoutView = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(backLayoutView, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    ((View) backLayoutView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the target's fields be cleared after the binding's own reference is
    // already null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding the view tree after unbinding.
    target.recyclerView = null;
    target.refresh = null;
    target.edtReply = null;
    target.txtReply = null;
    target.backLayout = null;
    target.title = null;

    txtReplyView.setOnClickListener(null);
    txtReplyView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
