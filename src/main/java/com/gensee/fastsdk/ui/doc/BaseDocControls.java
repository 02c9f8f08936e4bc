/*
 * Document holder base with no-op hooks for the title, bar visibility, layout mode and clicks;
 * PipDocView overrides them. selectedPage starts at 0.
 */
package com.gensee.fastsdk.ui.doc;

import android.view.View;

public abstract class BaseDocControls extends BaseDocView {

    protected int selectedPage = 0;

    public void updateTitle(String newTitle, boolean passive) {

    }

    public void setControlsVisible(boolean display) {

    }

    /** The layout mode: 1 and 2 under the title bar, 3 full screen. */
    public void onShowChanged(int mode) {

    }

    public BaseDocControls(View view, Object arg) {
        super(view, arg);
    }

    @Override
    public void onClick(View view) {

    }
}
