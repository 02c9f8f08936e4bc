/*
 * ListView with a plain TextView header and footer, both unselectable, and pull detection in
 * onTouchEvent from the vertical distance between down and up. The footer's enabled state is the
 * load-more busy flag: loadMore disables it before asking the listener, and stopLoadMore or
 * resetLoadMore enable it again, so no second request starts until the caller says the first is
 * done.
 */
package com.gensee.fastsdk.ui.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.gensee.fastsdk.util.ResourceHelper;

/**
 * A list with a header (row 0: pulled down at the top, it asks for older rows, and shows when it
 * last did) and a footer (tapped, or pulled up at the bottom, it asks for newer rows while loading
 * more is on).
 */
public class XListView extends ListView {
    /**
     * Pull threshold in raw pixels, compared with the up minus down Y distance.
     */
    private static final int PULL = 60;
    private final TextView header;
    private final TextView footer;
    private XListViewListener listener;
    private boolean pullLoad;
    private float downY;

    public interface XListViewListener {
        void onPullRefresh();

        void onPullLoadMore();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        footer = new TextView(context);
        footer.setText(ResourceHelper.getStringId("xlistview_footer_more"));
        footer.setOnClickListener(v -> loadMore());
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        // Hidden until setPullLoadEnable(true).
        footer.setVisibility(GONE);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoad = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Nothing newer to load. */
    public void setNoMoreData() {
        footer.setVisibility(GONE);
    }

    public void resetLoadMore() {
        footer.setEnabled(true);
    }

    public void disableLoadMore() {
        setPullLoadEnable(false);
    }

    /** The header shows no progress while older rows load, so there is none to stop. */
    public void stopRefresh() {
    }

    public void stopLoadMore() {
        footer.setEnabled(true);
    }

    public void stopLoad() {
        stopRefresh();
        stopLoadMore();
    }

    public void setRefreshTime(String time) {
        header.setText(time);
    }

    private void loadMore() {
        if (pullLoad && listener != null && footer.isEnabled()) {
            footer.setEnabled(false);
            listener.onPullLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null) {
            float pulled = ev.getY() - downY;
            // E.g. down at 100 and up at 180 pulls 80, over 60, so with row 0 (the header) visible
            // older rows are asked for; a pull up past 60 loads more only when the last visible
            // position is getCount() - 1, a count that includes the header and footer.
            if (pulled > PULL && getFirstVisiblePosition() == 0) {
                listener.onPullRefresh();
            } else if (-pulled > PULL && getLastVisiblePosition() == getCount() - 1) {
                loadMore();
            }
        }
        // Always passed on, so the list still scrolls normally.
        return super.onTouchEvent(ev);
    }
}
