package com.gensee.fastsdk.ui.empty;

import android.view.View;

import com.gensee.fastsdk.ui.holder.BaseHolder;

/**
 * Placeholder shown where a tab has nothing to show; it has no arguments, views or click handling.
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
        setVisible(true);
    }

    @Override
    public void onClick(View view) {

    }
}
