/*
 * Fragment base that builds its presenter through createPresenter and calls detachView on it after
 * the fragment is destroyed.
 */
package com.ixlavia.androidbase.mvp;

import android.os.Bundle;

import com.ixlavia.androidbase.BaseFragment;

/**
 * Fragment with a presenter, made by createPresenter when the fragment is created and detached
 * when it is destroyed.
 */
public abstract class MvpFragment<P extends IPresenter> extends BaseFragment {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so code run during the base onCreate already finds the
        // presenter.
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
