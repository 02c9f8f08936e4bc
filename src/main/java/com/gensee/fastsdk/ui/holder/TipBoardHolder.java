/*
 * Shows the reward leaderboard. Each showing sends two queries through RoomEngine's RtSdk, and
 * onMessage receives the answers. The list answer fills TipBoardAdapter and swaps the loading view
 * for the content. Pull-to-refresh on the XListView reuses the list query, and loadingTop keeps
 * only one pulled query pending at a time.
 */
package com.gensee.fastsdk.ui.holder;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gensee.adapter.InflatingAdapter;
import com.gensee.fastsdk.core.RoomEngine;
import com.gensee.fastsdk.ui.chat.item.PublicChatImpl;
import com.gensee.fastsdk.ui.view.xlistview.XListView;
import com.gensee.fastsdk.util.AppUtils;
import com.gensee.fastsdk.util.ResourceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The reward leaderboard: the total paid to the host and the members who paid most.
 *
 * @hidden
 */

public class TipBoardHolder extends BaseHolder implements XListView.XListViewListener {


    private View backButton;
    private TextView totalMoneyView;
    private XListView listView;
    private View emptyView;

    private TipBoardAdapter adapter;

    /**
     * True until the first showing; only that showing hides the content behind the loading view.
     */
    private boolean firstLoad;
    /**
     * Set while a pulled list query is pending; the list answer in onMessage clears it.
     */
    private boolean loadingTop;// 从上面刷新

    private View contentView;
    private View loadingView;

    private final PublicChatImpl controller;

    public TipBoardHolder(View rootView, Object args) {
        super(rootView, args);
        this.controller = (PublicChatImpl) args;
    }

    @Override
    protected void initArgs(Object args) {
    }

    @Override
    protected void initViews(Object args) {
        backButton = findView(ResourceHelper.getIdId("gs_tip_borad_back"));
        backButton.setOnClickListener(this);
        totalMoneyView = (TextView) findView(ResourceHelper.getIdId("gs_tip_total_money"));
        listView = (XListView) findView(ResourceHelper.getIdId("gs_lv_tip_board"));
        listView.setXListViewListener(this);
        emptyView = findView(ResourceHelper.getIdId("tip_empty_view"));
        contentView = findView(ResourceHelper.getIdId("gs_ll_tip_content"));

        // XListView shows emptyView while the adapter has no rows.
        listView.setEmptyView(emptyView);

        adapter = new TipBoardAdapter();
        listView.setAdapter(adapter);
        firstLoad = true;
        loadingView = findView(ResourceHelper.getIdId("rl_tip_loading"));

        // Consumes every touch, so nothing under the board reacts while it is shown.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; // 拦截该事件，不分发给下层控件
            }
        });
    }

    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        // Queries run only when the room engine is ready; otherwise the board shows whatever it
        // held before.
        if (isVisible && RoomEngine.getInstance().isReady()) {
            RoomEngine.getInstance().getRtSdk().tipQueryTotalAmount(this);
            // Later showings keep the old rows visible until the new list arrives.
            if (firstLoad) {
                contentView.setVisibility(View.GONE);
                setLoadingVisible(true);
                firstLoad = false;
            }
            // Asks for the top 50 rows; the reply arrives in onMessage with what 2.
            RoomEngine.getInstance().getRtSdk().tipQueryTopList(50, this); // 查询打赏
        }
    }

    private void setLoadingVisible(boolean isVisible) {
        loadingView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 格式化当前时间
     */
    public static String formatNow() {
        Date date = new Date();
        // An English locale keeps the digits Western whatever the device locale is; the result
        // becomes the pull header's refresh time.
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return format.format(date);
    }

    /***
     * 刷新列表
     */
    public void refreshList() {
        // Ends the pull state and stamps the current time as the last refresh.
        listView.stopRefresh();
        updateRefreshTime();
    }

    protected void updateRefreshTime() {
        listView.setRefreshTime(formatNow());
    }

    @Override
    public void onPullRefresh() {
        // A pull while a query is pending only closes the pull header and sends no second query.
        if (loadingTop) {
            refreshList();
            return;
        }
        loadingTop = true;
        RoomEngine.getInstance().getRtSdk().tipQueryTopList(50, this); // 查询打赏
    }

    /***
     * 加载更多回调
     */
    @Override
    public void onPullLoadMore() {
    }

    /** The engine's answers: 1 the total paid (cents), 2 the top list (Pair(name, cents) rows). */
    @Override
    public void onMessage(int what, Object obj, Bundle data) {
        // Both payloads are cast without checks: what 1 must carry an Integer and what 2 a List of
        // Pair rows.
        if (what == 1) {
            totalMoneyView.setText("¥" + AppUtils.formatPrice((Integer) obj));
        } else if (what == 2) {
            // A list answer ends both the first load and any pull: the content is shown,
            // loadingTop is cleared and the refresh time is stamped.
            adapter.notifyData((List<?>) obj);
            setLoadingVisible(false);
            contentView.setVisibility(View.VISIBLE);
            loadingTop = false;
            refreshList();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceHelper.getIdId("gs_tip_borad_back")) {
            setVisible(false);
        }
    }

    private class TipBoardAdapter extends InflatingAdapter {

        @Override
        protected View createView(LayoutInflater inflater) {
            return inflater.inflate(ResourceHelper.getLayoutId("gs_tip_board_item"), null);
        }

        @Override
        protected InflatingAdapter.ViewHolder createHolder(final View convertView) {
            return new ViewHolder() {
                @Override
                public void bind(int position) {
                    // The rank is position + 1, so the first row reads "1. " followed by the name;
                    // the pair's second value must be an Integer amount, shown after ¥.
                    Pair<?, ?> tip = (Pair<?, ?>) getItem(position);
                    ((TextView) convertView.findViewById(ResourceHelper.getIdId("gs_tip_name_tv"))).setText((position + 1) + ". " + tip.first);
                    ((TextView) convertView.findViewById(ResourceHelper.getIdId("gs_tip_amount_tv"))).setText("¥" + AppUtils.formatPrice((Integer) tip.second));
                }
            };
        }
    }
}
