/*
 * Connects StudyImageActivity's three view fields by id and sends clicks on the back image to the
 * activity's onClick(). unbind clears target first, so a repeated call throws
 * IllegalStateException, then nulls the fields and detaches the listener.
 */
package com.ixlavia.study.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.study.R;

public class StudyImageActivity_ViewBinding<T extends StudyImageActivity> implements Unbinder {
  protected T target;

  private View backView;

  public StudyImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.imgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only one view is routed here, so the call passes no view.
        target.onClick();
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShow = null;
    target.imgBack = null;
    target.rlTop = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
