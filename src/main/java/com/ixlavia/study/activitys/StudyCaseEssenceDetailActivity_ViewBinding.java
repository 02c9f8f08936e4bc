package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.StudyResources;

/**
 * Binds the views of StudyCaseEssenceDetailActivity straight into its fields, so mBackLayout,
 * mTitle and the other targets must keep these exact names and must not be private. Every lookup
 * is required: a missing id or a wrong view type throws here at bind time, not later as a null
 * field.
 */
public class StudyCaseEssenceDetailActivity_ViewBinding<T extends StudyCaseEssenceDetailActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  public StudyCaseEssenceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.replyIcon = Utils.findRequiredViewAsType(source, StudyResources.IdRes.replyIcon, "field 'replyIcon'", CircleImageView.class);
    target.replyProblem = Utils.findRequiredViewAsType(source, StudyResources.IdRes.replyProblem, "field 'replyProblem'", TextView.class);
    target.replyReq = Utils.findRequiredViewAsType(source, StudyResources.IdRes.replyReq, "field 'replyReq'", TextView.class);
    target.wo = Utils.findRequiredViewAsType(source, StudyResources.IdRes.wo, "field 'wo'", TextView.class);
    target.replyTime = Utils.findRequiredViewAsType(source, StudyResources.IdRes.replyTime, "field 'replyTime'", TextView.class);
    target.commentReq = Utils.findRequiredViewAsType(source, StudyResources.IdRes.commentReq, "field 'commentReq'", TextView.class);
    target.teacherIcon = Utils.findRequiredViewAsType(source, StudyResources.IdRes.teacherIcon, "field 'teacherIcon'", IconTextView.class);
    target.teacherText = Utils.findRequiredViewAsType(source, StudyResources.IdRes.teacherText, "field 'teacherText'", TextView.class);
    target.line = Utils.findRequiredView(source, StudyResources.IdRes.line, "field 'line'");
    target.teacherMarkText = Utils.findRequiredViewAsType(source, StudyResources.IdRes.teacherMarkText, "field 'teacherMarkText'", TextView.class);
    // back_layout is looked up once and kept so the same view both fills mBackLayout and gets the
    // click listener.
    backLayoutView = Utils.findRequiredView(source, StudyResources.IdRes.back_layout, "field 'mBackLayout' and method 'onClick'");
    target.mBackLayout = Utils.castView(backLayoutView, StudyResources.IdRes.back_layout, "field 'mBackLayout'", LinearLayout.class);
    ((View) backLayoutView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The debouncing listener ignores further taps until this click has been handled, so
        // onClick runs once per tap burst.
        target.onClick();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, StudyResources.IdRes.title, "field 'mTitle'", TextView.class);
  }
}
