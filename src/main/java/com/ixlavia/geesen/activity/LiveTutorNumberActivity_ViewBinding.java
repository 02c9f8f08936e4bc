/*
 * Binds the tutor number screen's views with ButterKnife: the constructor looks up four required
 * views in source by id, checks their types and stores them on the target. It also wires a tap on
 * the back icon to target.onClick through a debouncing listener. unbind reverses all of this and
 * can run only once.
 */
package com.ixlavia.geesen.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.geesen.R;

public class LiveTutorNumberActivity_ViewBinding<T extends LiveTutorNumberActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back icon view so unbind can remove the click listener set on it.
   */
  private View sourceView;

  public LiveTutorNumberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back_icon, "field 'backIcon' and method 'onClick'");
    target.backIcon = Utils.castView(view, R.id.ll_back_icon, "field 'backIcon'", LinearLayout.class);
    sourceView = view;
    // Repeated taps arriving close together are filtered by the debouncing listener before
    // reaching target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rlVideoTitle = Utils.findRequiredViewAsType(source, R.id.rl_video_title, "field 'rlVideoTitle'", RelativeLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIcon = null;
    target.rlVideoTitle = null;
    target.tvNumber = null;
    target.recyclerView = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
