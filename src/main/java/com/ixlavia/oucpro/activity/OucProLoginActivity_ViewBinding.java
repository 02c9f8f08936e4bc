/*
 * Assigns the login activity's account, password, submit, title and logo views from source and
 * routes submit clicks to onClick. Every lookup is required, so a layout that lacks one of these
 * ids fails in the constructor. The submit view is held separately so that unbind can remove its
 * listener. unbind then clears all five fields and target, and a second call throws.
 */
package com.ixlavia.oucpro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzedu.guokai.zy.R;

public class OucProLoginActivity_ViewBinding<T extends OucProLoginActivity> implements Unbinder {
  protected T target;

  private View btnSubmitView;

  public OucProLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Clicks reach target.onClick through a debouncing listener, which ignores a click that
    // arrives while the previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mImgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mImgLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etAccount = null;
    target.etPassword = null;
    target.btnSubmit = null;
    target.txtTitle = null;
    target.mImgLogo = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
