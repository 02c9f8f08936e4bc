/*
 * Connects an OucProSettingActivity to its layout. The constructor looks up each bound view by id
 * and stores it in the activity. For the back, update, about and logout views it also installs a
 * debouncing listener that passes the clicked view to onClick(View), which switches on the view's
 * id. The switch is bound as a field only. unbind runs once, nulling the six fields and removing
 * the four listeners.
 */
package com.ixlavia.oucpro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzedu.guokai.zy.R;
import com.sevenheaven.iosswitch.ShSwitchView;

public class OucProSettingActivity_ViewBinding<T extends OucProSettingActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View backLayoutView;

  private View checkupdateView;

  private View aboutusView;

  private View logoutView;

  public OucProSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    backLayoutView = view;
    // The clicked view is passed on so the activity's single onClick can tell the four targets
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkupdate, "field 'checkupdate' and method 'onClick'");
    target.checkupdate = Utils.castView(view, R.id.checkupdate, "field 'checkupdate'", RelativeLayout.class);
    checkupdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutus, "field 'aboutus' and method 'onClick'");
    target.aboutus = Utils.castView(view, R.id.aboutus, "field 'aboutus'", RelativeLayout.class);
    aboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onClick'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No listener is set on the switch here; the activity installs its own state-change listener
    // in initView.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", ShSwitchView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.title = null;
    target.checkupdate = null;
    target.aboutus = null;
    target.logout = null;
    target.switchButton = null;

    // Removing each listener drops the reference to the activity that the anonymous listener holds
    // through the captured target.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    checkupdateView.setOnClickListener(null);
    checkupdateView = null;
    aboutusView.setOnClickListener(null);
    aboutusView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    this.target = null;
  }
}
