/*
 * Connects an OucProMyDealActivity to its layout. The constructor finds the title TextView and the
 * WebView by id and stores them in the activity, then routes back-layout clicks to the activity's
 * onClick. unbind undoes this once, clearing the fields and the listener.
 */
package com.ixlavia.oucpro.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzedu.guokai.zy.R;

public class OucProMyDealActivity_ViewBinding<T extends OucProMyDealActivity> implements Unbinder {
  protected T target;

  private View backLayoutView;

  public OucProMyDealActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    // The back layout is kept in a field only so that unbind can later detach its listener; the
    // activity holds no reference to it.
    view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWebView = null;

    backLayoutView.setOnClickListener(null);
    backLayoutView = null;

    this.target = null;
  }
}
