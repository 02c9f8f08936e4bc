/*
 * Shared base for paged lists. It inflates a RecyclerView, wires in an adapter and end footer
 * supplied by a subclass, and turns the adapter's load-more requests into
 * LoadMoreListener.onLoadMore calls that carry the page field. Callers report each loaded page
 * through onPageLoaded, which stores the next page number and appends the items. When nothing is
 * left, it stops load-more and shows the end footer once. clear resets the state so the list asks
 * for page 1 again.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.geesen.R;

import java.util.List;

public abstract class GSVodBaseView extends RelativeLayout {
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    protected Context context;
    /**
     * Next page to request; it stays 0 until clear or onPageLoaded sets it, so a load-more request
     * before either one asks for page 0.
     */
    protected int page;
    protected LoadMoreListener loadMoreListener;
    protected View footerView;

    public GSVodBaseView(Context context) {
        super(context);
        init(context);
    }

    public GSVodBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSVodBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The next load-more request asks for page 1 again: the end footer goes and load-more is on again.
     */
    public void clear(){
        // When the adapter has no data list, only the page number is reset.
        if(adapter.getData() != null){
            adapter.getData().clear();
            adapter.removeFooterView(footerView);
            adapter.notifyDataChangedAfterLoadMore(true);
        }
        page = 1;
    }
    public void onPageLoaded(int pageIndex,List list,boolean hasMore){
        // E.g. after page 3 the next request asks for 4; the page advances even when list is null
        // or empty.
        page = pageIndex+1;
        if(list != null && list.size() > 0){
            adapter.notifyDataChangedAfterLoadMore(list,true);
        }
        // Load-more is turned off first. The footer check after it keeps repeated calls from
        // adding a second footer and skips the footer when the list is empty.
        if(!hasMore){
            adapter.notifyDataChangedAfterLoadMore(false);
            //添加一个 fotter view
            if(adapter.getData() != null && adapter.getData().size() > 0
                    && footerView != null && adapter.getFooterLayoutCount() == 0){
                adapter.addFooterView(footerView);
            }
        }
    }
    protected void init(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.live_widget_vod_base,this,true);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        adapter = createAdapter();
        // createAdapter runs from the constructor, before subclass fields are initialised. An
        // implementation must not rely on its own fields.
        if(adapter == null){
            throw new NullPointerException("adapter 不能为空");
        }
        // The listener reads page when each request fires, not when it is registered, so later
        // clear or onPageLoaded calls take effect.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(loadMoreListener != null){
                    loadMoreListener.onLoadMore(page);
                }
            }
        });
        // Shown while a page is loading; footerView is a separate end marker.
        adapter.setLoadingView(new FooterLoadingView(context));
        // The RecyclerView's parent only supplies layout params and attachToRoot is false, so the
        // footer is attached later by onPageLoaded; subclasses read context here, which is set at
        // the top of init.
        footerView = createFooterView((ViewGroup)recyclerView.getParent(),false);
        adapter.setPageSize(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
    /**底部 footer view 交由子类实现**/
    protected abstract View createFooterView(ViewGroup parent,boolean attachToRoot);
    protected abstract BaseQuickAdapter createAdapter();

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener{
        void onLoadMore(int page);
    }
}
