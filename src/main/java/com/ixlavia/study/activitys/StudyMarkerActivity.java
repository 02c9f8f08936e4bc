/*
 * Bookmark list with search, pull-to-refresh and paged load-more. Every request goes through the
 * presenter's loadMarkers with the trimmed search text and the page number; results come back
 * through showMarkers and failures through getDataFail. The page field is shared by all paths:
 * refresh and search set it to 1, load-more raises it, and a failed load-more lowers it again. The
 * wait dialog is created on the first showLoading and reused after that.
 */
package com.ixlavia.study.activitys;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.MarkerAdapter;
import com.ixlavia.study.mvp.marker.StudyMarkerPresenter;
import com.ixlavia.study.mvp.marker.StudyMarkerView;
import com.ixlavia.study.bean.StudyMarkerBean;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 学习平台我的书签类
 */

public class StudyMarkerActivity extends MvpActivity<StudyMarkerPresenter> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        StudyMarkerView {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_seachStr)
    EditText txtSearchStr;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    /**
     * End-of-list footer, inflated once in initViews and added to or removed from the adapter
     * after that.
     */
    private View noLoadingView;

    public MarkerAdapter adapter;
    /**
     * The page last requested; load-more advances it before the next request.
     */
    private int page = 1;


    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_marker);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);

        initViews();
        requestPage();
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }

    /**
     * 根据默认页数向服务器获取相应条目的数据
     */
    private void requestPage() {
        // The search box's text filters every page, so that load-more and refresh keep a search.
        mvpPresenter.loadMarkers(txtSearchStr.getText().toString().trim(), page + "");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        title.setText("学习书签");

        // Divider between rows, size 1, in opaque light grey 0xFFDDDDDD.
        DividerLine divider = new DividerLine(LinearLayoutManager.VERTICAL);
        divider.setSize(1);
        divider.setColor(0xFFDDDDDD);

        //设置主题色
        refresh.setColorSchemeColors(Color.parseColor("#0177d9"));
        refresh.setOnRefreshListener(this);

        txtSearchStr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    search();
                }
                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(divider);

        adapter = new MarkerAdapter();
        adapter.openLoadAnimation();

        adapter.setOnLoadMoreListener(this);
        // Turns load-more on with 10 passed as the adapter's page size; onRefresh repeats this
        // call to turn it back on.
        adapter.openLoadMore(10, true);

        //添加空布局
        View empty = LayoutInflater.from(getContext()).inflate
                (R.layout.study_recycle_nothing, (ViewGroup) recyclerView.getParent(), false);
        noLoadingView = LayoutInflater.from(getContext()).inflate
                (R.layout.study_no_loading, (ViewGroup) recyclerView.getParent(), false);
        // The "nothing" layout is shown in place of the list when the adapter holds no items.
        adapter.setEmptyView(false, empty);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Refresh resets paging: it clears the list, turns load-more back on, drops the
        // end-of-list footer, then asks for page 1.
        page = 1;
        adapter.clearData();
        adapter.openLoadMore(10, true);
        adapter.removeFooterView(noLoadingView);
        requestPage();
    }

    @Override
    public void showMarkers(String totalPage, List<StudyMarkerBean> result) {
        // The refresh spinner stops whether or not the response carries items.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }

        // A null or empty result adds nothing; otherwise the items are appended to the list and
        // load-more stays on.
        if (result != null && result.size() != 0) {
            adapter.notifyDataChangedAfterLoadMore(result,true);
        }

        // An empty or unparsable totalPage leaves load-more on; parse errors are printed and
        // ignored. On the last page load-more stops, and noLoadingView is added as a footer only
        // once, since the footer count is checked first.
        if (!TextUtils.isEmpty(totalPage)) {
            try {
                int curTotalPage = Integer.parseInt(totalPage);
                // Example: with page 2 and totalPage "2" this is the last page. Using >= also
                // stops paging when the server reports fewer pages than the page already reached.
                if (page >= curTotalPage) {
                    adapter.notifyDataChangedAfterLoadMore(false);
                    if (adapter.getFooterLayoutCount() == 0) {
                        adapter.addFooterView(noLoadingView);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; if that request fails, getDataFail lowers it
        // again.
        page++;
        requestPage();
    }


    /**
     * 处理输入框点击搜索
     */
    public void search() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard before the list reloads with the new search text.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        //根据搜素框中的内容向服务器请求数据
        onRefresh();
    }

    @Override
    protected StudyMarkerPresenter createPresenter() {
        return new StudyMarkerPresenter(this);
    }

    @Override
    public void showLoading() {
        // Built once and reused after that; a touch outside the dialog does not close it.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);

        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // A failed load-more (any page after the first) steps the page back and ends load-more.
        if (page > 1) {
            page--;
            adapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("学习书签");

        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("学习书签");
        MobclickAgent.onResume(this);

    }
}
