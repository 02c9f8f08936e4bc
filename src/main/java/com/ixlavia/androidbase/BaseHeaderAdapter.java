/*
 * Abstract BaseQuickAdapter that starts with no data and refuses to add the same header view
 * twice; subclasses supply the load-more callback it declares.
 */
package com.ixlavia.androidbase;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

abstract public class BaseHeaderAdapter<T> extends BaseQuickAdapter<T> implements BaseQuickAdapter.RequestLoadMoreListener {
    protected BaseHeaderAdapter() {
        super(null);
    }

    private LoadListener listener;
    private View headerView;

    //头部方法
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void addHeaderView(View header) {
        if (!isHeaderAdded(header)) {
            super.addHeaderView(header);
        }
    }

    //重复判断是否重复添加
    protected boolean isHeaderAdded(View view) {
        // A null view reports as already added, so addHeaderView ignores it. The loop compares by
        // identity, so a distinct view with equal content is still added.
        if (view == null) return true;
        LinearLayout headerLayout = this.getHeaderLayout();
        if (headerLayout == null) return false;


        for (int i = 0; i < headerLayout.getChildCount(); i++) {
            if (headerLayout.getChildAt(i) == view) {
                return true;
            }
        }

        return false;
    }

    public interface LoadListener {
    }
}
