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
 * The generated binding assigns the activity's fields directly, so backLayout, title and the rest
 * must keep these names and stay non-private. Each lookup throws if the id is missing or the view
 * has another type.
 */
public class StudyCaseStudentDetailActivity_ViewBinding<T extends StudyCaseStudentDetailActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  public StudyCaseStudentDetailActivity_ViewBinding(final T target, View source) {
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
    // back_layout is fetched once so one view serves both the field and the click listener.
    backLayoutView = Utils.findRequiredView(source, StudyResources.IdRes.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(backLayoutView, StudyResources.IdRes.back_layout, "field 'backLayout'", LinearLayout.class);
    ((View) backLayoutView).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The activity must keep a no-argument onClick(), since that is the method called here.
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, StudyResources.IdRes.title, "field 'title'", TextView.class);
  }
}
