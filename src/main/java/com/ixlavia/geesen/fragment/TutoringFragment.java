/*
 * Shows a paged, pull-to-refresh list of live sessions for the courseType passed in the fragment's
 * arguments, and opens a detail screen on tap. onCreateView builds the view once, and initView
 * wires the list and sends the first page request. Load-more and pull-to-refresh ask the
 * LiveListPresenter for further pages. The presenter answers through the LiveListView callbacks:
 * showLiveList adds a page, getDataFail reports the error and rolls back, and showLoading and
 * hideLoading drive a wait dialog. pageIndex and the refreshing flag are the state these callbacks
 * share with the request methods.
 */
package com.ixlavia.geesen.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.DividerLine;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.geesen.AppConfig;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.mvp.livelist.LiveListPresenter;
import com.ixlavia.geesen.mvp.livelist.LiveListView;
import com.ixlavia.geesen.activity.LiveTutorDeatilActivity;
import com.ixlavia.geesen.adapter.LiveInfoAdapter;
import com.ixlavia.geesen.bean.BeanLiveInfo;
import com.ixlavia.geesen.bean.LiveInfoWrapper;

/**
 * @des 直播中/正在辅导/
 */
public class TutoringFragment extends MvpFragment<LiveListPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, LiveListView{
    private View rootView;
    private LiveInfoAdapter adapter;
    /**
     * Rows asked for per request; the same number is given to the adapter's load-more setup and
     * sent to the presenter as a string.
     */
    private int pageSize = 10;
    /**
     * 1-based page number of the last request. onRefresh resets it to 1, onLoadMoreRequested
     * raises it, and a failed load-more steps it back.
     */
    private int pageIndex = 1;
    private String courseType;
    private WaitDialog loadingDialog;
    /**
     * Set only by onRefresh. While true, showLoading skips the wait dialog. The first showLiveList
     * or getDataFail afterwards clears it.
     */
    private boolean refreshing = false;
    @BindView(R.id.recylerView)
    RecyclerView recyclerView;//显示数据列表的recyclerView
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Runs only from the first onCreateView, after ButterKnife has bound the views it configures.
     */
    private void initView(){
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);
        recyclerView.addItemDecoration(dividerLine);

        swipeRefresh.setColorSchemeColors(Color.parseColor("#3392ff"));
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LiveInfoAdapter();
        adapter.openLoadAnimation();
        adapter.openLoadMore(pageSize, true);
        adapter.setOnLoadMoreListener(this);
        // Inflated against the list's parent so its layout params fit, but not attached; the
        // adapter receives it as its empty view.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(false, emptyView);
        recyclerView.setAdapter(adapter);

        // The first page goes out with AppConfig.initialRequestType, while load-more and refresh
        // use nextRequestType.
        requestData();

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row's bean travels as a Parcelable under "beanLiveInfo", with
                // courseType as a plain string extra.
                BeanLiveInfo liveInfo = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), LiveTutorDeatilActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("beanLiveInfo", liveInfo);
                intent.putExtras(bundle);
                intent.putExtra("courseType", courseType);
                startActivity(intent);
            }
        });
    }

    private void requestData(){
        mvpPresenter.getLiveList(AppConfig.initialRequestType,AppConfig.sessionId,AppConfig.platformId,courseType,pageIndex+"",pageSize+"");
    }

    @Override
    protected LiveListPresenter createPresenter() {
        return new LiveListPresenter(this);
    }

    @Override
    public void showLiveList(LiveInfoWrapper liveInfo) {
        if(refreshing){
            refreshing = false;
            swipeRefresh.setRefreshing(false);
            // The first page replaces what the list held.
            adapter.getData().clear();
        }
        if(liveInfo != null){
            // More pages remain while the rows held plus this page fall short of the total. With a
            // total of 25 and pages of 10, 0+10 and 10+10 are below 25 and keep load-more on; 20+5
            // = 25 turns it off.
            if(adapter.getData().size() + liveInfo.getLiveInfos().size() < liveInfo.getTotal()) {
                adapter.notifyDataChangedAfterLoadMore(liveInfo.getLiveInfos(), true);
            }else{
                adapter.notifyDataChangedAfterLoadMore(liveInfo.getLiveInfos(), false);
            }
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);
        // A failed refresh stops its spinner too, so later loads show the wait dialog again.
        if(refreshing){
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        }else if(pageIndex > 1){
            // A failed load-more steps the page back and ends load-more; a pull reloads the list.
            pageIndex--;
            adapter.notifyDataChangedAfterLoadMore(false);
        }
    }


    @Override
    public void showLoading() {
        // Created on first use and then reused; touches outside it do not dismiss it.
        if(loadingDialog == null){
            loadingDialog = new WaitDialog(getActivity(), R.style.dialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if(!refreshing) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Skips when no dialog was ever made, when it is already gone, or when the fragment has no
        // activity left.
        if(loadingDialog != null && loadingDialog.isShowing() && getActivity() != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view survives view re-creation: it is detached from its old parent so it can be
        // returned again, and arguments, binding and initView run only the first time.
        if(rootView != null){
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null){
                parent.removeView(rootView);
            }
        }else {
            // The arguments must carry a "courseType" entry before the view is first created.
            courseType = getArguments().getString("courseType");
            rootView = inflater.inflate(R.layout.fragment_liveing, container, false);
            ButterKnife.bind(this, rootView);
            initView();
        }
        return rootView;
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request, so the page asked for is the next one; getDataFail lowers it
        // again if that request fails.
        pageIndex++;
        mvpPresenter.getLiveList(AppConfig.nextRequestType,AppConfig.sessionId,AppConfig.platformId,courseType,pageIndex+"",pageSize+"");
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        refreshing = true;
        mvpPresenter.getLiveList(AppConfig.nextRequestType,AppConfig.sessionId,AppConfig.platformId,courseType,pageIndex+"",pageSize+"");
    }
}
