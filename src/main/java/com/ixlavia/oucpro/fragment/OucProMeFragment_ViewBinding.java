/*
 * Binds the five view fields of OucProMeFragment and sends clicks on the wo, notice, setting and
 * deal views to its onClick. Each clicked view is also kept here so unbind can remove its
 * listener. ButterKnife's DebouncingOnClickListener ignores a click that arrives before the
 * previous one has been handled, so a quick double tap opens only one screen.
 */
package com.ixlavia.oucpro.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CircleImageView;
import com.gzedu.guokai.zy.R;

public class OucProMeFragment_ViewBinding<T extends OucProMeFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listeners, including deal, which the fragment has no field
   * for.
   */
  private View wo;
  private View notice;
  private View deal;
  private View setting;

  public OucProMeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.woIcon = Utils.findRequiredViewAsType(source, R.id.woIcon, "field 'woIcon'", CircleImageView.class);
    target.woName = Utils.findRequiredViewAsType(source, R.id.woName, "field 'woName'", TextView.class);
    View view;
    // Each row is found once and then used both as the cast field value and as the click source;
    // castView throws if the type does not match.
    view = Utils.findRequiredView(source, R.id.wo, "field 'wo' and method 'onClick'");
    target.wo = Utils.castView(view, R.id.wo, "field 'wo'", RelativeLayout.class);
    wo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onClick'");
    target.notice = Utils.castView(view, R.id.notice, "field 'notice'", RelativeLayout.class);
    notice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", RelativeLayout.class);
    setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // deal is only a click source: the view must exist, but nothing is assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.deal, "method 'onClick'");
    deal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.woIcon = null;
    target.woName = null;
    target.wo = null;
    target.notice = null;
    target.setting = null;

    // Removing the listeners means the views no longer refer back to the fragment through this
    // binding.
    wo.setOnClickListener(null);
    wo = null;
    notice.setOnClickListener(null);
    notice = null;
    deal.setOnClickListener(null);
    deal = null;
    setting.setOnClickListener(null);
    setting = null;
  }
}
