/* Stand-in for BaseRecyclerViewAdapterHelper (not served here): only the members this app calls, written from its callers. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, each bound by convert. Rows in adapter order: the
 * header layout (once it holds a view), the items, the footer layout (once it holds a view) and,
 * while more can be loaded, a loading row whose binding asks the listener for the next page. With
 * no items and an empty view set, the empty view is the only row (after the header when
 * setEmptyView was given true).
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    // View types of the rows around the items; the items' own types are small numbers.
    private static final int HEADER_VIEW = 0x10000001;
    private static final int FOOTER_VIEW = 0x10000002;
    private static final int EMPTY_VIEW = 0x10000003;
    private static final int LOADING_VIEW = 0x10000004;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private View emptyView;
    private boolean headerAndEmpty;
    private View loadingView;
    private int pageSize;
    private boolean nextLoadEnable;
    private boolean loadingMore;
    private RequestLoadMoreListener loadMoreListener;
    private OnRecyclerViewItemClickListener itemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    /** The view type of the item at a data position; a single layout means a single type. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Rows appear without animation in this stand-in. */
    public void openLoadAnimation() {
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** The loading row shows while enabled and at least pageSize items are held. */
    public void openLoadMore(int pageSize, boolean enable) {
        this.pageSize = pageSize;
        nextLoadEnable = enable;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** Without one, the loading row is a plain ProgressBar. */
    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    /** Appends a loaded page; isNextLoad says whether another page may be asked for. */
    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        this.data.addAll(data);
        notifyDataChangedAfterLoadMore(isNextLoad);
    }

    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        nextLoadEnable = isNextLoad;
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void setEmptyView(boolean isHeadAndEmpty, View emptyView) {
        headerAndEmpty = isHeadAndEmpty;
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newRowLayout(header.getContext());
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    /** Null until the first header is added. */
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newRowLayout(footer.getContext());
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footer) {
        if (footerLayout != null) {
            footerLayout.removeView(footer);
            notifyDataSetChanged();
        }
    }

    public void removeAllFooterView() {
        if (footerLayout != null) {
            footerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** 1 while the footer layout holds a view, else 0. */
    public int getFooterLayoutCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (emptyShown()) {
            return headerRows() + 1;
        }
        return headerRows() + data.size() + getFooterLayoutCount() + (loadMoreShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerRows()) {
            return HEADER_VIEW;
        }
        if (emptyShown()) {
            return EMPTY_VIEW;
        }
        int index = position - headerRows();
        if (index < data.size()) {
            return getDefItemViewType(index);
        }
        return index - data.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW:
                return new BaseViewHolder(headerLayout);
            case FOOTER_VIEW:
                return new BaseViewHolder(footerLayout);
            case EMPTY_VIEW:
                return new BaseViewHolder(emptyView);
            case LOADING_VIEW:
                return new BaseViewHolder(loadingView != null ? loadingView : new ProgressBar(parent.getContext()));
            default:
                final BaseViewHolder holder = onCreateDefViewHolder(parent, viewType);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, holder.getLayoutPosition() - headerRows());
                        }
                    }
                });
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            // One request per page: the next notifyDataChangedAfterLoadMore re-arms it.
            if (!loadingMore) {
                loadingMore = true;
                loadMoreListener.onLoadMoreRequested();
            }
        } else if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW && viewType != EMPTY_VIEW) {
            convert(holder, data.get(position - headerRows()));
        }
    }

    private int headerRows() {
        boolean hasHeader = headerLayout != null && headerLayout.getChildCount() > 0;
        return hasHeader && (headerAndEmpty || !emptyShown()) ? 1 : 0;
    }

    private boolean emptyShown() {
        return emptyView != null && data.isEmpty();
    }

    private boolean loadMoreShown() {
        return loadMoreListener != null && nextLoadEnable && data.size() >= pageSize;
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
