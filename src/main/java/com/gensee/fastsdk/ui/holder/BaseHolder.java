/*
 * Base for holders bound to an inflated view. The constructors run initArgs, then initExtras
 * (varargs form only), then initViews. Since each holder is also a Handler, messages posted
 * through sendEvent come back to it in onMessage.
 */
package com.gensee.fastsdk.ui.holder;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public abstract class BaseHolder extends Handler implements View.OnClickListener {
    protected View view;

    protected View findView(int id) {
        return view.findViewById(id);
    }

    /**
     * These hooks run inside the superclass constructor, before the subclass's field initializers
     * and constructor body. A value a hook stores in a field that has an initializer is therefore
     * overwritten.
     */
    public BaseHolder(View view, Object initArgs) {
        this.view = view;
        initArgs(initArgs);
        initViews(initArgs);
    }

	public BaseHolder(View view, Object initArgs, Object... initArgsAry) {
		this.view = view;
		initArgs(initArgs);
		initExtras(initArgsAry);
		initViews(initArgs);
	}

	protected void initExtras(Object... initArgsAry) {
	}

	protected abstract void initViews(Object initArgs);

    protected abstract void initArgs(Object initArgs);

    protected Context getContext() {
        return view.getContext();
    }

    public String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public void onRestoreState(Bundle state) {

    }

    public void onSaveState(Bundle state) {

    }

    /**
     * setVisible sets only VISIBLE or GONE; a view left INVISIBLE elsewhere counts as hidden in
     * isVisible.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (View.GONE != view.getVisibility()) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public View getView() {
        return view;
    }

    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    @Override
    public final void handleMessage(Message msg) {
        onMessage(msg.what, msg.obj, msg.getData());
    }

    /**
     * The message is delivered later on this Handler's looper thread, not within this call.
     */
    public void sendEvent(int what, Object obj) {
        Message msg = obtainMessage(what, obj);
        sendMessage(msg);
    }

    public void onMessage(int what, Object obj, Bundle data) {

    }
}
