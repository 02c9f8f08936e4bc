/*
 * Binds employSize, offlineCacheList, ivBack, backLayout, title and rlTitleBack of a
 * StudyOfflineCacheManagerActivity from a source view. A click on the back layout calls the
 * activity's no-argument onClick. unbind nulls those six fields, removes the listener and clears
 * the target, and a second call throws IllegalStateException.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyOfflineCacheManagerActivity_ViewBinding<T extends StudyOfflineCacheManagerActivity> implements Unbinder {
  protected T target;

  /**
   * The only view given a listener, kept so unbind can detach it.
   */
  private View backLayoutView;

  public StudyOfflineCacheManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.employSize = Utils.findRequiredViewAsType(source, R.id.employSize, "field 'employSize'", TextView.class);
    target.offlineCacheList = Utils.findRequiredViewAsType(source, R.id.offlineCacheList, "field 'offlineCacheList'", ExpandableListView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    View view;
    // The lookup throws with the quoted description if the id is missing, so layout ids and these
    // fields must stay in step.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is dropped because the activity's onClick takes no arguments.
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.employSize = null;
    target.offlineCacheList = null;
    target.ivBack = null;
    target.backLayout = null;
    target.title = null;
    target.rlTitleBack = null;

    // Removing the listener drops the anonymous class, which captures target, from the view.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
