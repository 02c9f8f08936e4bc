/*
 * Connects an OucProSplashActivity to its layout by finding the splash LinearLayout by id and
 * storing it in the activity. unbind clears that field and throws if it is called twice.
 */
package com.ixlavia.oucpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gzedu.guokai.zy.R;

public class OucProSplashActivity_ViewBinding<T extends OucProSplashActivity> implements Unbinder {
  protected T target;

  public OucProSplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.splash = Utils.findRequiredViewAsType(source, R.id.splash, "field 'splash'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splash = null;

    this.target = null;
  }
}
