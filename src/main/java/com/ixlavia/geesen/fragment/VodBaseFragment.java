package com.ixlavia.geesen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavia.androidbase.BaseFragment;

/**
 * Lazy loading: loadData runs at most once through setUserVisibleHint or onCreateView, and only
 * after the view exists while the fragment is visible.
 */
public abstract class VodBaseFragment extends BaseFragment {
    private static final String TAG = VodBaseFragment.class.getSimpleName();
    protected boolean viewCreated;
    protected boolean dataLoaded;
    protected boolean userVisible;

    protected View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    protected abstract void loadData();

    protected boolean shouldLoad() {
        // All three conditions must hold.
        return userVisible && !dataLoaded && viewCreated;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // Set only on first inflation; later calls reuse rootView.
            viewCreated = true;
            rootView = inflater.inflate(getLayoutId(), container, false);
            initView(rootView);
            // A tab visible from the start had its hint before its view: it loads now.
            if (shouldLoad()) {
                loadData();
                dataLoaded = true;
            }
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // If the hint arrives before the view exists, onCreateView loads.
        if (shouldLoad()) {
            loadData();
            // Set after loadData returns, whatever it did; setVodId clears it to load once the id comes.
            dataLoaded = true;
        }
    }
}
