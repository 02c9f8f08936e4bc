/*
 * Shows one paged list of questions, selected by the "fType" argument, with pull-to-refresh and
 * load-more. onCreateView sets up the RecyclerView and adapter once and requests page 1.
 * getQuestionDone appends each page; once pageIndex reaches the reported page count, it stops
 * load-more and adds the end-of-list footer. onRefresh, and a StudyQuestionEvent for types 2 and
 * 3, reset to page 1 and clear the rows. getDataFail steps back a failed next page. Tapping a row
 * opens StudyQuestionDetailActivity with that row's bean and the list type.
 */
package com.ixlavia.study.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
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
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.StudyQuestionAdapter;
import com.ixlavia.study.activitys.StudyQuestionDetailActivity;
import com.ixlavia.study.mvp.studysolvequestion.StudySolveQuestionPresenter;
import com.ixlavia.study.mvp.studysolvequestion.StudySolveQuestionView;
import com.ixlavia.study.bean.StudyQuestionMapBean;
import com.ixlavia.study.event.StudyQuestionEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudySolveQuestionItemFragment extends MvpFragment<StudySolveQuestionPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, StudySolveQuestionView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    // 列表类型，由参数 "fType" 传入
    private int questionType = 1;

    private View rootView;
    private StudyQuestionAdapter adapter;
    /**
     * Number of the page last requested, starting at 1. onLoadMoreRequested raises it before
     * asking. getDataFail lowers it after a failed next page. A refresh or the event sets it back
     * to 1.
     */
    private int pageIndex = 1;
    private WaitDialog waitDialog;
    /**
     * Inflated once in initViews and then added or removed by reference, so removeFooterView finds
     * this same instance.
     */
    private View footerView;

    private void initViews() {
        // Without arguments, the type stays at its default of 1.
        if (getArguments() != null) {
            questionType = getArguments().getInt("fType");
        }

        DividerLine divider = new DividerLine(LinearLayoutManager.VERTICAL);
        divider.setSize(1);
        divider.setColor(0xffdddddd);

        refresh.setColorSchemeColors(Color.parseColor("#0177d9"));
        refresh.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(divider);

        adapter = new StudyQuestionAdapter();
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this);
        // Called again with the same arguments in onRefresh and onEvent, after load-more may have
        // been stopped by the last page.
        adapter.openLoadMore(10, true);
        // 空视图
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.study_recycle_nothing, (ViewGroup) recyclerView.getParent(), false);
        // 底部视图，数据全部加载后显示
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.study_no_loading, (ViewGroup) recyclerView.getParent(), false);

        // The empty view and footer were inflated against the list's parent with attachToRoot
        // false. This gives them that parent's layout params without adding them to it; the
        // adapter places them.
        adapter.setEmptyView(false, emptyView);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The row's bean is sent as a Parcelable under "userQuestionBean", and the list type under
        // "fType", the same key this fragment reads its own type from.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StudyQuestionMapBean mapBean = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), StudyQuestionDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("userQuestionBean", mapBean);
                bundle.putInt("fType", questionType);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    private void requestData() {
        // The page number is sent as a string; for example, pageIndex 3 becomes "3".
        mvpPresenter.getQuestions(questionType, pageIndex + "");
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment. The type arrives
     * through the arguments, not through a constructor.
     */
    public StudySolveQuestionItemFragment() {

    }

    @Override
    protected StudySolveQuestionPresenter createPresenter() {
        return new StudySolveQuestionPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events are received for the
        // fragment's whole life, including while its view is not shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyQuestionEvent event) {
        // Types other than 2 and 3 ignore the event. For those two, the steps match onRefresh,
        // apart from the refresh spinner.
        if(questionType == 2 || questionType == 3){
            pageIndex = 1;
            adapter.clearData();
            adapter.openLoadMore(10, true);
            adapter.removeFooterView(footerView);
            requestData();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same detach-and-reuse pattern as the other fragments. initViews runs before requestData
        // so the adapter exists when the first answer comes back.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.study_fragment_qusetionitem, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
            requestData();
        }
        return rootView;

    }

    @Override
    public void getQuestionDone(String maxPageCount, List<StudyQuestionMapBean> beans) {
        // Answers to both refreshes and load-more arrive here, so the spinner is stopped whatever
        // started the request.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // A null or empty page adds no rows. Load-more then stays as it is, unless the page-count
        // check below closes it.
        if (beans != null && beans.size() != 0) {
            adapter.notifyDataChangedAfterLoadMore(beans, true);
        }

        // With maxPageCount "3", the check fails after pages 1 and 2 and load-more stays on. When
        // page 3 arrives, pageIndex is 3 and 3 >= 3, so load-more is turned off and the footer
        // added. An empty or null count skips the check. A non-numeric count is caught and leaves
        // load-more on.
        if (!TextUtils.isEmpty(maxPageCount)) {
            try {
                int maxPage = Integer.parseInt(maxPageCount);
                if (pageIndex >= maxPage) {
                    adapter.notifyDataChangedAfterLoadMore(false);
                    // Adds the footer only if none is present, so repeated answers at or past the
                    // last page add it just once.
                    if (adapter.getFooterLayoutCount() == 0) {
                        adapter.addFooterView(footerView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Clearing before the request keeps the new page 1 from being appended to the old rows.
        // The footer is removed because more pages may follow again.
        pageIndex = 1;
        adapter.clearData();
        adapter.openLoadMore(10, true);
        adapter.removeFooterView(footerView);
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so requestData asks for the next page. getDataFail lowers it
        // again if that page fails.
        pageIndex++;
        requestData();
    }

    @Override
    public void showLoading() {
        // Created on first use and reused, as in the other fragments. A tap outside does not
        // dismiss it.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String message) {
        ToastTool.showToast(message, 0);
        // The spinner is stopped on failure too, so a failed refresh does not leave the indicator
        // running.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // A next page that failed is asked for again from a refresh: the page number goes back
        // and load-more stops instead of waiting on an answer that never comes.
        if (pageIndex > 1) {
            pageIndex--;
            adapter.notifyDataChangedAfterLoadMore(false);
        }
    }
}
