/*
 * Abstract title-bar layer. It declares the title, back, more and layout views that subclasses
 * find and assign, switches the back icon between its full-screen and normal forms, and turns
 * back-button clicks into the activity's back press.
 */
package com.gensee.fastsdk.ui.topfloat;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.fastsdk.util.ResourceHelper;

public abstract class TitleBarHolder extends TopFloatHolder {
    protected TextView titleText;
    protected ImageView backButton;
    protected View titleLayout;
    protected ImageView moreButton;

    public TitleBarHolder(View root, Object arg) {
        super(root, arg);
    }

    public void setBackIcon(boolean fullscreen) {
        if (fullscreen) {
            this.backButton.setImageResource(ResourceHelper.getDrawableId("icon_back"));
        } else {
          this.backButton.setImageResource(ResourceHelper.getDrawableId("ic_exit_app"));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Runs after TopFloatHolder's empty handler; the context must be an Activity for this cast
        // to succeed.
        if (v.getId() == ResourceHelper.getIdId("imgBack")) {
            ((Activity) getContext()).onBackPressed();
        }
    }
}
