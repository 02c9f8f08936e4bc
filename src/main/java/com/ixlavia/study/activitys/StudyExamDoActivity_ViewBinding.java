/*
 * Connects StudyExamDoActivity to its layout. The constructor looks up nine views by id in source
 * and assigns them to the activity's fields, among them a CustomViewPager, a CountdownView and the
 * layouts around them. Only back_layout and ansCardLayout get click listeners, and both forward to
 * the activity's onClick through debouncing listeners. unbind nulls all nine fields, detaches the
 * two listeners and refuses a second call.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;

public class StudyExamDoActivity_ViewBinding<T extends StudyExamDoActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  /**
   * The two clickable views are kept for unbind.
   */
  private View ansCardLayoutView;

  public StudyExamDoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener; findRequiredViewAsType throws if the id is missing or the view is
    // not an IconTextView.
    target.ansCardIcon = Utils.findRequiredViewAsType(source, R.id.ansCardIcon, "field 'ansCardIcon'", IconTextView.class);
    target.topicNum = Utils.findRequiredViewAsType(source, R.id.topicNum, "field 'topicNum'", TextView.class);
    // Clicks here go to the same onClick as back_layout, so the activity must tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.ansCardLayout, "field 'ansCardLayout' and method 'onClick'");
    target.ansCardLayout = Utils.castView(view, R.id.ansCardLayout, "field 'ansCardLayout'", LinearLayout.class);
    ansCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.inhourIcon = Utils.findRequiredViewAsType(source, R.id.inhourIcon, "field 'inhourIcon'", IconTextView.class);
    // The countdown view is only stored here; starting or stopping it is left to the activity.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.inhourLayout = Utils.findRequiredViewAsType(source, R.id.inhourLayout, "field 'inhourLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.ansCardIcon = null;
    target.topicNum = null;
    target.ansCardLayout = null;
    target.titleLayout = null;
    target.viewPager = null;
    target.inhourIcon = null;
    target.countdownView = null;
    target.inhourLayout = null;

    // Only the two views that got listeners need detaching.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    ansCardLayoutView.setOnClickListener(null);
    ansCardLayoutView = null;


    this.target = null;
  }
}
