/*
 * Assigns the About activity's views to its fields and routes clicks on the back layout to
 * onClick. It keeps the clicked view so that unbind can detach the listener. The constructor looks
 * up each view in source by id and fails if one is missing. unbind clears every field and may run
 * only once.
 */
package com.ixlavia.oucpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzedu.guokai.zy.R;

public class OucProAboutActivity_ViewBinding<T extends OucProAboutActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  public OucProAboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // Clicks go through a debouncing listener before reaching target.onClick, which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txtVserion = Utils.findRequiredViewAsType(source, R.id.txt_vserion, "field 'txtVserion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.backLayout = null;
    target.title = null;
    target.txtVserion = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
