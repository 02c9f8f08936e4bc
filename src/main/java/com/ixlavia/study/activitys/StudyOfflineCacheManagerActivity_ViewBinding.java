package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.ixlavia.study.StudyResources;

/**
 * Binds StudyOfflineCacheManagerActivity's views. Only back_layout gets a click handler, and it
 * calls the no-argument onClick, which finishes the activity.
 */
public class StudyOfflineCacheManagerActivity_ViewBinding<T extends StudyOfflineCacheManagerActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  public StudyOfflineCacheManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.employSize = b.a(source, StudyResources.IdRes.employSize, "field 'employSize'", TextView.class);
    target.offlineCacheList = b.a(source, StudyResources.IdRes.offlineCacheList, "field 'offlineCacheList'", ExpandableListView.class);
    target.ivBack = b.a(source, StudyResources.IdRes.iv_back, "field 'ivBack'", ImageView.class);
    View view;
    view = b.a(source, StudyResources.IdRes.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = b.b(view, StudyResources.IdRes.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.title = b.a(source, StudyResources.IdRes.title, "field 'title'", TextView.class);
    target.rlTitleBack = b.a(source, StudyResources.IdRes.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.employSize = null;
    target.offlineCacheList = null;
    target.ivBack = null;
    target.backLayout = null;
    target.title = null;
    target.rlTitleBack = null;

    // Removing the listener releases the target it captured, so the view no longer reaches the
    // activity.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
