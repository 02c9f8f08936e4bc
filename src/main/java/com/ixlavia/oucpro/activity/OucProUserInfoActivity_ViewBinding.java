/*
 * Connects OucProUserInfoActivity's annotated fields to its views and clears them again. The
 * constructor looks up each required view by id in source, casts it to the field's type and
 * assigns it to target. It also attaches a debouncing click listener to the back layout that calls
 * target.onClick. unbind reverses all of this: it nulls every field, detaches the listener and
 * drops the target, so a second call throws.
 */
package com.ixlavia.oucpro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.CircleImageView;
import com.gzedu.guokai.zy.R;

public class OucProUserInfoActivity_ViewBinding<T extends OucProUserInfoActivity> implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener it set on the back layout.
   */
  private View clickView;

  public OucProUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout' and method 'onClick'");
    target.backLayout = Utils.castView(view, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    clickView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so onClick,
    // and with it finish, runs once per burst.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.woIcon = Utils.findRequiredViewAsType(source, R.id.woIcon, "field 'woIcon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.sexLayout, "field 'sexLayout'", RelativeLayout.class);
    target.birthdayLayout = Utils.findRequiredViewAsType(source, R.id.birthdayLayout, "field 'birthdayLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because clickView would already be null on the second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.title = null;
    target.woIcon = null;
    target.name = null;
    target.sex = null;
    target.age = null;
    target.birthday = null;
    target.phone = null;
    target.sexLayout = null;
    target.birthdayLayout = null;

    // The listener is removed before the reference is dropped so the view no longer holds the
    // anonymous listener, which refers to target.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
