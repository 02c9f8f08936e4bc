/*
 * Finds the views of a StudyOfflineCacheActivity inside a source view and stores them in the
 * activity's fields. It also sends clicks on the back layout and on the right button to the
 * activity's onClick(View). The constructor does all of the binding. unbind reverses it by nulling
 * the fields, detaching both listeners and dropping the target, so it can succeed only once per
 * instance.
 */
package com.ixlavia.study.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyOfflineCacheActivity_ViewBinding<T extends StudyOfflineCacheActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener attached to the back layout.
   */
  private View backLayoutView;

  private View rightBtnView;

  public StudyOfflineCacheActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.loadHint = Utils.findRequiredViewAsType(source, R.id.loadHint, "field 'loadHint'", TextView.class);
    target.txtModule = Utils.findRequiredViewAsType(source, R.id.txt_module, "field 'txtModule'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // findRequiredView throws, naming the field and method, when the id is absent from the source,
    // so the field is never left silently null.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The debouncing listener drops rapid repeat taps. The clicked view is passed on so one
    // onClick(View) can tell the back layout from the right button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", Button.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadHint = null;
    target.txtModule = null;
    target.recyclerView = null;
    target.backLayout = null;
    target.rightBtn = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    // Cleared last so the null check above marks this binding as used up.
    this.target = null;
  }
}
