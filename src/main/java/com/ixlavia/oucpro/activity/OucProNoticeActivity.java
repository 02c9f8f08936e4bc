/*
 * Shows a paged, searchable list of notices for the signed-in user and opens a notice's detail
 * screen when one is tapped. The presenter is asked for pages of ten using the current page number
 * and keyword. It returns them through showNoticeList, which appends each page and adds an end
 * footer once the running total reaches the server's count. A search resets paging and sets a
 * flag, so the next result replaces the list instead of being added to it. Tapping a notice marks
 * it read in memory, and a NoticeEvent posted by the detail screen makes the list redraw to show
 * that mark.
 */
package com.ixlavia.oucpro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.oucpro.CurrentUser;
import com.ixlavia.oucpro.adapter.NoticeAdapter;
import com.ixlavia.oucpro.bean.OucProNoticeBean;
import com.ixlavia.oucpro.bean.OucProUserBean;
import com.ixlavia.oucpro.event.NoticeEvent;
import com.ixlavia.oucpro.notice.NoticeListPresenter;
import com.ixlavia.oucpro.notice.NoticeListView;
import com.gzedu.guokai.zy.R;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OucProNoticeActivity extends MvpActivity<NoticeListPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, NoticeListView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.et_notice)
    EditText etNotice;
    private String userId;
    private NoticeAdapter adapter;
    private WaitDialog loadingDialog;
    /**
     * Page to request next. It starts at 1, is incremented before each load-more request and is
     * reset to 1 by a search.
     */
    private int pageNum = 1;
    /**
     * Running number of notices received for the current query. It is compared with the server's
     * total to decide when paging ends, and is reset together with pageNum on a search.
     */
    private int loadedCount = 0;
    /**
     * URL-encoded search text sent with every page request. It is empty until the user searches
     * and is kept afterwards, so load-more pages continue through the same results.
     */
    private String keyword = "";
    /**
     * True from a search request until its result arrives, so that showNoticeList clears the old
     * rows before appending.
     */
    private boolean searching;

    @OnClick({R.id.back_layout})
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oucpro_activity_notice);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        // Registered here and unregistered in onDestroy, so onEvent receives NoticeEvent for the
        // whole life of this activity, including while the detail screen is on top.
        EventBus.getDefault().register(this);
        initView();

    }

    /**
     * EventBus    消息的接收 必须在主线程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeEvent event) {
        // This only redraws and does not reload: the tapped item's IS_READ was already set to Y in
        // the item click handler, so the redraw makes the read state visible. The adapter is null
        // only before initView has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);//反注册EventBus
        super.onDestroy();
    }

    private void initView() {
        title.setText("通知公告");
        // When no user is stored, userId stays null and is passed as null to every list and detail
        // request.
        OucProUserBean user = CurrentUser.getInstance().getUser();
        if (user != null) {
            userId = user.getUSERID();
        }
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(Color.parseColor("#dddddd"));
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeAdapter();
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        // The 10 passed here matches the page size "10" sent with every request. Reaching the end
        // of the list calls onLoadMoreRequested.
        adapter.openLoadMore(10, true);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.include_not_available, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(false, emptyView);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("UserId", userId);
                // Passes the user id and notice id under the keys that OucProNoticeDetailActivity
                // reads back from its extras.
                bundle.putString("NoticeId", adapter.getItem(position).getBULLETINID());
                openActivity(OucProNoticeDetailActivity.class, bundle);
                // Marks the item read in memory only. The list shows the change after the redraw
                // that NoticeEvent triggers.
                adapter.getItem(position).setIS_READ("Y");
            }
        });
        // The first request uses pageNum 1 and an empty keyword.
        loadNotices();
        etNotice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning false for any other
                // action lets the EditText handle it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        // The trimmed text is URL-encoded as UTF-8 before it is stored. If
                        // encoding throws, keyword keeps its previous value.
                        keyword = URLEncoder.encode(etNotice.getText().toString().trim(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    //隐藏键盘
                    ((InputMethodManager) getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etNotice.getWindowToken(), 0);
                    //设置搜索标志
                    searching = true;
                    //重置页数
                    pageNum = 1;
                    loadedCount = 0;
                    // Requests page 1 directly instead of going through loadNotices. Because
                    // searching is set, showNoticeList discards the old rows when this result
                    // arrives.
                    mvpPresenter.loadNoticeList(userId, pageNum + "", "10", keyword);
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Used by both the first load and load-more. It sends the current page and keyword, so a
     * load-more after a search continues that search.
     */
    private void loadNotices() {
        mvpPresenter.loadNoticeList(userId, pageNum + "", "10", keyword);
    }

    @Override
    protected NoticeListPresenter createPresenter() {
        return new NoticeListPresenter(this);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(this, R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);
    }

    @Override
    public void showNoticeList(OucProNoticeBean oucProNoticeBean) {
        // After a search, this re-enables load-more and removes any end footer added for the
        // previous query, then the new page is added to an empty list.
        if (searching) {
            adapter.clearData();
            adapter.openLoadMore(10, true);
            adapter.removeAllFooterView();
            searching = false;
        }
        if (oucProNoticeBean.getPagination() != null) {
            // count is the server's total for the query. Integer.parseInt throws
            // NumberFormatException if the string is not a decimal integer.
            int count = Integer.parseInt(oucProNoticeBean.getPagination().getCount());
            if (oucProNoticeBean.getBulletin() != null) {
                if (oucProNoticeBean.getBulletin().size() != 0) {
                    // An empty page is not handed to the adapter, but its size of zero is still
                    // added to loadedCount below.
                    adapter.notifyDataChangedAfterLoadMore(oucProNoticeBean.getBulletin(), true);
                }
                loadedCount += oucProNoticeBean.getBulletin().size();
                // Example: with a count of 25, pages of 10, 10 and 5 bring loadedCount to 10, 20
                // and 25. Only the third page reaches the count, so load-more is turned off and
                // the not_loading footer is added once. A count of 0 ends paging on the first
                // result.
                if (loadedCount >= count) {
                    adapter.notifyDataChangedAfterLoadMore(false);
                    View footView = LayoutInflater.from(getContext()).inflate(R.layout.not_loading, (ViewGroup) recyclerView.getParent(), false);
                    adapter.addFooterView(footView);
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name passed here matches the one in onResume, so MobclickAgent can pair the
        // start and end of the page.
        MobclickAgent.onPageEnd("通知公告");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("通知公告");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this when the list is scrolled to its end while load-more is on. It
        // asks for the next page for the current keyword.
        pageNum++;
        loadNotices();
    }
}
