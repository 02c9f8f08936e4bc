/*
 * Connects StudyMarkerActivity's five view fields by id and sends clicks on back_layout to the
 * activity's onClick(). unbind clears target first, so a repeated call throws
 * IllegalStateException, then nulls the fields and detaches the back listener.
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

public class StudyMarkerActivity_ViewBinding<T extends StudyMarkerActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener it gets below.
   */
  private View backView;

  public StudyMarkerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The field txtSearchStr is bound to the id txt_seachStr; the id string has to match the
    // layout as it is written.
    target.txtSearchStr = Utils.findRequiredViewAsType(source, R.id.txt_seachStr, "field 'txtSearchStr'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backView = view;
    // The click carries no view to the activity, since back_layout is the only view routed to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSearchStr = null;
    target.recyclerView = null;
    target.refresh = null;
    target.backLayout = null;
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
