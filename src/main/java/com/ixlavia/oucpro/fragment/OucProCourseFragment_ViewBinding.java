/*
 * Binds the six view fields of OucProCourseFragment to views looked up in a source view, and
 * unbind sets them back to null. The constructor assigns every field at once. unbind may run only
 * once, because it clears target first and a second call throws.
 */
package com.ixlavia.oucpro.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gzedu.guokai.zy.R;

public class OucProCourseFragment_ViewBinding<T extends OucProCourseFragment> implements Unbinder {
  protected T target;

  public OucProCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has a different
    // type. The string names the field in that error.
    target.courseTotal = Utils.findRequiredViewAsType(source, R.id.courseTotal, "field 'courseTotal'", TextView.class);
    target.courseDone = Utils.findRequiredViewAsType(source, R.id.courseDone, "field 'courseDone'", TextView.class);
    target.scoreTotal = Utils.findRequiredViewAsType(source, R.id.scoreTotal, "field 'scoreTotal'", TextView.class);
    target.scorePoint = Utils.findRequiredViewAsType(source, R.id.scorePoint, "field 'scorePoint'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseTotal = null;
    target.courseDone = null;
    target.scoreTotal = null;
    target.scorePoint = null;
    target.recyclerView = null;
    target.refresh = null;
  }
}
