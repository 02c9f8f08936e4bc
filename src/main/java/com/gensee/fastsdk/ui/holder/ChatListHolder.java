/*
 * Base for chat-style list panels built on an XListView. It registers itself as the list's pull
 * and scroll listener, keeps a flag for whether the last row is visible, and can show a copy popup
 * above a message view. initViews must run before the other methods, because it sets the list
 * reference and creates both flags they read. The first pull, whether refresh or load-more, sets
 * loaded and calls the subclass's loadFirstPage or loadNextPage; every later pull only stops the
 * indicator. Each change to atBottom is also reported through onScrollEdge, which subclasses may
 * override.
 */
package com.gensee.fastsdk.ui.holder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gensee.fastsdk.ui.view.xlistview.XListView;
import com.gensee.fastsdk.util.ResourceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ChatListHolder extends BaseHolder implements AbsListView.OnScrollListener, XListView.XListViewListener {

    /**
     * 当前日志TAG
     */
    protected String tag = getClass().getSimpleName();
    /**
     * Holds the most recent copy popup so that the copy button can dismiss it; each showCopyPopup
     * call replaces it.
     */
    private PopupWindow popupWindow;
    protected XListView listView;
    /**
     * 是否第一次加载
     */
    protected boolean loaded = false;
    /**
     * True while the last list row is visible. It starts true in initViews and is then updated by
     * the scroll callbacks and setAtBottom.
     */
    private AtomicBoolean atBottom;
    /**
     * onScroll updates the bottom flag only while this is false. Created in initViews, which sets
     * the scroll listener, so that onScroll finds it.
     */
    private AtomicBoolean scrollIdle;

    public ChatListHolder(View holderView, Object initParam) {
        super(holderView, initParam);
    }

    /**
     * Used when no pages are left: the list is marked as having no more data and pull-to-load-more
     * is turned off.
     */
    private void onRefresh() {
        listView.setNoMoreData();
        listView.setPullLoadEnable(false);
    }

    /**
     * A new formatter is built on each call. The fixed English locale keeps the digits and
     * separators of the pattern the same on every device, giving year-month-day and a 24-hour
     * time.
     */
    public static String currentTimeText() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return dateFormat.format(date);
    }

    /**
     * 显示拷贝按钮
     *
     * @param showView
     * @param x        坐标x
     * @param y        坐标y
     * @param copy     拷贝内容
     */
    public void showCopyPopup(final View showView, final boolean hb, final int x, final int y, final String copy) {
        // Builds a one-button popup. Tapping its label closes the popup and places copy on the
        // clipboard as plain text.
        LinearLayout layout = new LinearLayout(getContext());

        TextView copyView = new TextView(getContext());
        copyView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        );
        copyView.setText(getString(ResourceHelper.getStringId("chat_copy")));
        copyView.setBackgroundResource(ResourceHelper.getDrawableId("ic_chat_copy_bg"));
        copyView.setGravity(Gravity.CENTER);
        copyView.setTextColor(Color.WHITE);
        copyView.setTextSize(12);

        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("copy", copy);
                clipboard.setPrimaryClip(clip);
            }
        });

        layout.addView(copyView);

        // The popup size is fixed in dp and converted to pixels for the current density. For
        // example, at density 2.0 it becomes 100 by 70 pixels.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                50, getContext().getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                35, getContext().getResources().getDisplayMetrics());

        popupWindow = new PopupWindow(layout,
                width,
                height, true
        );

        // The background drawable and the outside-touchable flag let a tap outside the popup close
        // it, which runs the dismiss listener below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        int[] location = new int[2];
        showView.getLocationOnScreen(location);

        int[] viewsUp = new int[2];
        showView.getLocationInWindow(viewsUp);
        int offsetX;
        // If the touch x falls within the view's horizontal span, the popup is centred on x;
        // otherwise it is centred on the view. For example, with a view at screen x 100, width 200
        // and a 100-pixel popup, x=150 gives offset 100 and x=400 gives 100+100-50=150.
        if (x <= location[0] + showView.getWidth() && x >= location[0]) {
            offsetX = x - popupWindow.getWidth() / 2;
        } else {
            offsetX = location[0] + showView.getWidth() / 2 - popupWindow.getWidth() / 2;
        }
        // No gravity: x and y are screen offsets. This y puts the popup's bottom edge at the
        // view's top.
        popupWindow.showAtLocation(showView, Gravity.NO_GRAVITY, offsetX,
                location[1] - popupWindow.getHeight());
        // Dims the source view while the popup is open; the dismiss listener undoes this.
        showView.setBackgroundColor(Color.parseColor("#070707"));
        showView.setAlpha(0.4f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the view: when hb is true the chat background drawable replaces the
                // transparent colour, and then full opacity returns.
                showView.setBackgroundColor(Color.TRANSPARENT);
                if (hb) {
                    showView.setBackgroundResource(ResourceHelper.getDrawableId("ic_chat_hb_bg"));
                }
                showView.setAlpha(1f);
            }
        });
    }

    @Override
    protected void initViews(Object initParam) {
        scrollIdle = new AtomicBoolean(true);
        listView = (XListView) findView(ResourceHelper.getIdId("gs_chat_lv"));
        listView.setXListViewListener(this);
        listView.setOnScrollListener(this);
        // Load-more stays off until onLoadFinished reports that more data exists.
        listView.setPullLoadEnable(false);

        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);

        // Both flags start true: the list counts as idle and at the bottom until a scroll says
        // otherwise.
        atBottom = new AtomicBoolean(true);
    }

    /**
     * 是否已没有更多数据
     *
     * @param noMore
     */
    public void onLoadFinished(boolean noMore) {
        // When more data exists, the footer is reset and load-more is enabled again; otherwise
        // onRefresh turns load-more off.
        if (!noMore) {
            listView.resetLoadMore();
            listView.setPullLoadEnable(true);
        } else {
            onRefresh();
        }
    }

    public XListView getListView() {
        return listView;
    }

    /**
     * Sets the flag directly and reports it to onScrollEdge, just as the scroll callbacks do.
     */
    protected void setAtBottom(boolean atBottom) {
        this.atBottom.set(atBottom);
        onScrollEdge(atBottom);
    }

    /**
     * 刷新结束
     */
    public void finishRefresh() {
        listView.stopRefresh();
        updateRefreshTime();
    }

    /**
     * Hook that receives the new atBottom value after each update; it does nothing here.
     */
    protected void onScrollEdge(boolean atEnd) {

    }

    protected void updateRefreshTime() {
        listView.setRefreshTime(currentTimeText());
    }

    public boolean isAtBottom() {
        return atBottom.get();
    }

    @Override
    public void onPullRefresh() {
        // Only the first pull loads. Later pulls only stop the refresh indicator and stamp the
        // refresh time.
        if (loaded) {
            finishRefresh();
        } else {
            loaded = true;
            loadFirstPage();
        }
    }

    /**
     * 首页加载实现
     */
    protected abstract void loadFirstPage();

    @Override
    public void onPullLoadMore() {
        // This shares the loaded flag with onPullRefresh, so whichever pull comes first triggers
        // the only load. After that, this just stops the load-more indicator.
        if (loaded) {
            listView.stopLoadMore();
        } else {
            loaded = true;
            loadNextPage();
        }
    }

    /**
     * 下一页加载实现
     */
    protected abstract void loadNextPage();

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs only during a touch scroll or fling. For example, first visible 10, 5 visible and
        // 15 in total means the last row is on screen, so atBottom becomes true.
        if (!scrollIdle.get()) {
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                atBottom.set(true);
                onScrollEdge(true);
            } else {
                atBottom.set(false);
                onScrollEdge(false);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Recomputed on every state change from the last visible position. For example, last
        // visible 19 with a count of 20 means at bottom.
        if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
            atBottom.set(true);
            onScrollEdge(true);
        } else {
            atBottom.set(false);
            onScrollEdge(false);
        }

        // Starting a touch scroll or fling clears atBottom even if the last row was just found
        // visible; onScroll then keeps it current while the scroll runs. Going idle switches
        // onScroll off again.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                scrollIdle.set(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                scrollIdle.set(false);
                atBottom.set(false);
                onScrollEdge(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                scrollIdle.set(false);
                atBottom.set(false);
                onScrollEdge(false);
                break;
            default:
                break;
        }
    }
}
