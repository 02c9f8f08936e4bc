/*
 * Connects an OucProNoticeDetailActivity to its layout. The constructor finds the back layout, the
 * screen title and the notice's title, date and content TextViews by id and stores them in the
 * activity. It forwards back-layout clicks to onClick through a debouncing listener. unbind runs
 * once, clearing the fields and detaching the listener.
 */
package com.ixlavia.oucpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzedu.guokai.zy.R;

public class OucProNoticeDetailActivity_ViewBinding<T extends OucProNoticeDetailActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  public OucProNoticeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once with findRequiredView because the view is used both as a field and as a click
    // source. castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // Each findRequiredViewAsType throws if the id is not in the layout, so the layout must
    // contain every one of these views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_detail_date, "field 'tvDetailDate'", TextView.class);
    target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws IllegalStateException, because the first call nulls
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.title = null;
    target.tvDetailTitle = null;
    target.tvDetailDate = null;
    target.tvDetailContent = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
