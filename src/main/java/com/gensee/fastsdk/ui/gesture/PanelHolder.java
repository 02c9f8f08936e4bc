/*
 * Abstract base for panels placed in a RelativeLayout. The owner sizes them through
 * applyLayoutParams and drives them through setController, expand, pause and resume, which
 * subclasses implement. onShowChanged does nothing unless it is overridden.
 */
package com.gensee.fastsdk.ui.gesture;

import android.view.View;
import android.widget.RelativeLayout;

import com.gensee.fastsdk.ui.holder.BaseHolder;
import com.gensee.fastsdk.ui.holder.IndexCallback;

public abstract class PanelHolder extends BaseHolder {


    /**
     * Constructor
     */
    public PanelHolder(View view, Object args) {
        super(view, args);
    }

    public void applyLayoutParams(RelativeLayout.LayoutParams lp) {
        view.setLayoutParams(lp);
    }

    public abstract void setController(IndexCallback owner);

    public void onShowChanged(int visibility) {

    }

    public abstract void expand();

    public abstract void pause();

    public abstract void resume();
}
