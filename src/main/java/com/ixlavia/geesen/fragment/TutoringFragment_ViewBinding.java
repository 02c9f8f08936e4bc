/*
 * Binds the fragment's list and swipe-refresh fields to their views by id, and clears them again
 * on unbind.
 */
package com.ixlavia.geesen.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.geesen.R;

public class TutoringFragment_ViewBinding<T extends TutoringFragment> implements Unbinder {
  protected T target;

  public TutoringFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind finds no target and throws.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
