/*
 * Abstract lazy-loading list fragment that adds the adapter-view and pull-to-refresh listener
 * contracts for subclasses to implement.
 */
package com.ixlavia.androidbase;

import com.ixlavia.androidbase.mvp.IPresenter;
import com.ixlavia.androidbase.widget.ptr.IAdapterView;
import com.ixlavia.androidbase.widget.ptr.IPullToRefreshListener;

public abstract class BaseListFragment<P extends IPresenter> extends BaseListLazyFragment<P> implements IAdapterView, IPullToRefreshListener {
    private boolean isFirstLoad = true;

}
