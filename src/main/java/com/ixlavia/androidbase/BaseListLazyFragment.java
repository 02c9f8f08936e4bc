/*
 * Lazy loading: loadData runs once, when the fragment is both visible and has its view created.
 * Both onCreateView and setUserVisibleHint check this, so whichever happens last triggers the
 * load.
 */
package com.ixlavia.androidbase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavia.androidbase.mvp.IPresenter;
import com.ixlavia.androidbase.mvp.MvpFragment;

/**
 * 懒加载的
 */

public abstract class BaseListLazyFragment<P extends IPresenter> extends MvpFragment<P> {

    protected boolean isVisibleToUser;
    protected boolean isViewCreated;
    protected boolean isDataLoaded;
    protected View rootView;

    protected abstract void initData();

    protected abstract void initView(View view);

    protected abstract int getLayoutId();

    protected abstract void loadData();

    public boolean needLazyLoad() {
        return isVisibleToUser && isViewCreated && !isDataLoaded;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept across view recreation and is detached from its old parent
        // first, since a view that has a parent cannot be added to another.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            initData();
            isViewCreated = true;
            rootView = inflater.inflate(getLayoutId(), container, false);
            initView(rootView);
            // A pager page made visible before its view exists gets setUserVisibleHint(true)
            // first, finds isViewCreated false, and loads here instead.
            if (needLazyLoad()) {
                loadData();
                isDataLoaded = true;
            }
        }
        return rootView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            if (needLazyLoad()) {
                // isDataLoaded is never reset, so showing the page again does not reload.
                loadData();
                isDataLoaded = true;
            }
        } else {
            this.isVisibleToUser = false;
        }
    }
}
