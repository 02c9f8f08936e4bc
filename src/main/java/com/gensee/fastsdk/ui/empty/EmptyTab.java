package com.gensee.fastsdk.ui.empty;

import android.view.View;

import com.gensee.fastsdk.ui.holder.BaseHolder;

/**
 * Placeholder holder with no arguments, views or click handling; every hook does nothing.
 */
public class EmptyTab extends BaseHolder {

    public EmptyTab(View view, Object args, Object... objects) {
        super(view, args, objects);
    }

    @Override
    protected void initArgs(Object args) {
    }

    @Override
    protected void initViews(Object args) {

    }

    public void onShow() {

    }

    @Override
    public void onClick(View view) {

    }
}
