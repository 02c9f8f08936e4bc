/*
 * Activity base that builds its presenter through createPresenter and calls detachView on it after
 * the activity is destroyed.
 */
package com.ixlavia.androidbase.mvp;

import android.os.Bundle;

import com.ixlavia.androidbase.BaseActivity;

/**
 * Screen with a presenter, made by createPresenter before the screen is created and detached when
 * it is destroyed.
 */
public abstract class MvpActivity<P extends IPresenter> extends BaseActivity {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so code run during the base onCreate already finds the
        // presenter.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
