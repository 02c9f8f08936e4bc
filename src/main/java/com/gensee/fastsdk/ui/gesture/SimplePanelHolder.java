/*
 * Gives panels empty defaults for view setup, hand state, the video toggle and display calls. Only
 * refresh and PanelHolder's abstract methods are left for subclasses.
 */
package com.gensee.fastsdk.ui.gesture;

import android.view.View;

public abstract class SimplePanelHolder extends PanelHolder {
    public SimplePanelHolder(View view, Object args) {
        super(view, args);
    }

    @Override
    protected void initViews(Object args) {

    }

    public  void updateStatus(String from, boolean enMic) {

    }

    public void onVideoToggle(View view) {

    }

    public void setDisplayed(boolean displayed) {

    }

    public abstract void refresh();
}
