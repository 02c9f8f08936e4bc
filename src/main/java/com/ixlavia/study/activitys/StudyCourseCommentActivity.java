/*
 * Lists the comments of one task, or of the whole course without a task id, page by page in a
 * pull-to-refresh list, and lets the user post a comment. Requests go through CommentPresenter.
 * Results come back through the CommentView callbacks onCommentsLoaded, onCommentSuccess and
 * getDataFail, with showLoading and hideLoading around them. The field page holds the page last
 * requested: load-more raises it before asking, while refresh and a successful post reset it to 1
 * and clear the adapter. Once page reaches the server's total page count, load-more is closed and
 * a "no more" footer is shown.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixlavia.study.adapter.CourseCommentAdapter;
import com.ixlavia.study.mvp.coursecomment.CommentPresenter;
import com.ixlavia.study.mvp.coursecomment.CommentView;
import com.ixlavia.study.bean.StudyCourseCommentSubBean;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class StudyCourseCommentActivity extends MvpActivity<CommentPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, CommentView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.edt_reply)
    EditText edtReply;
    @BindView(R.id.txt_reply)
    TextView txtReply;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;

    /**
     * Created lazily on first showLoading and reused afterwards.
     */
    private WaitDialog waitDialog;
    private CourseCommentAdapter adapter;
    /**
     * One-based; sent to the presenter as a string.
     */
    private int page = 1;
    /** Whether the request under way is a load-more, which a failure steps back. */
    private boolean loadingMore;
    private String taskId;
    /**
     * A single instance, so removeFooterView can find and remove the exact footer that was added.
     */
    private View noLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_coursecomment);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"),0);
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews because the load callbacks write into the adapter.
        loadComments();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        title.setText("课程评论");
        refresh.setColorSchemeColors(Color.parseColor("#3392ff"));
        refresh.setOnRefreshListener(this);
        DividerLine dividerLine = new DividerLine(LinearLayoutManager.VERTICAL);
        dividerLine.setSize(1);
        dividerLine.setColor(0xffdddddd);
        recyclerView.addItemDecoration(dividerLine);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseCommentAdapter();
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        // Enables load-more with a page size of 10.
        adapter.openLoadMore(10, true);
        // Inflated against the list's parent for layout params but not attached; the adapter
        // places it when the list is empty.
        View nodata = LayoutInflater.from(getContext()).inflate(R.layout.study_recycle_nothing, (ViewGroup) recyclerView.getParent(), false);
        noLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.study_no_loading, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(false, nodata);
    }

    private void loadComments() {
        // taskId is read from the extras only on the first load and reused after that. Without
        // one (the tools tab) the comments are the whole course's.
        if (taskId == null)
            taskId = getIntent().getStringExtra("TaskId");
        // For example, page 2 is sent as "2".
        mvpPresenter.getCommentList(taskId, page + "");
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; getDataFail lowers it again if this load fails.
        page++;
        loadingMore = true;
        loadComments();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Clearing, reopening load-more and dropping the footer lets a list that had reached its
        // last page page again.
        adapter.clearData();
        adapter.openLoadMore(10, true);
        adapter.removeFooterView(noLoadingView);
        loadComments();
    }

    @OnClick({R.id.back_layout, R.id.txt_reply})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.txt_reply) {
            if (TextUtils.isEmpty(edtReply.getText().toString())) {
                ToastTool.showToast("评论内容不能为空", 2);
                return;
            }
            try {
                hideSoftInput();

                // The trimmed text is URL-encoded as UTF-8, so "好" becomes "%E5%A5%BD" and a space
                // becomes "+".
                mvpPresenter.submitComment(taskId, URLEncoder.encode(edtReply.getText().toString().trim(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
    }

    @Override
    public void onCommentSuccess() {
        ToastTool.showToast("评论成功", 1);
        edtReply.setText("");
        // After posting, the list is reset and reloaded from the first page, in the same steps as
        // onRefresh.
        page = 1;
        adapter.clearData();
        adapter.openLoadMore(10, true);
        adapter.removeFooterView(noLoadingView);
        loadComments();
    }

    @Override
    public void onCommentsLoaded(String total_page, List<StudyCourseCommentSubBean> data) {
        // Cleared on success so a later failure is not mistaken for a failed load-more.
        loadingMore = false;
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        if (data != null && data.size() != 0) {
            // Appends the page and keeps load-more open; an empty page appends nothing.
            adapter.notifyDataChangedAfterLoadMore(data, true);
        }
        if (!TextUtils.isEmpty(total_page)) {
            try {
                int page_num = Integer.parseInt(total_page);
                // With total_page "3", the load of page 3 closes load-more and adds the footer,
                // once only. Non-numeric totals are caught and leave load-more open.
                if (page >= page_num) {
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
    public void getDataFail(String error) {
        ToastTool.showToast(error, 0);
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // A failed load-more steps the page back and ends load-more; a pull reloads the list.
        if (loadingMore) {
            loadingMore = false;
            // If page 3 fails, page drops back to 2, so the next load-more asks for 3 again.
            page--;
            adapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("课程评论");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程评论");
        MobclickAgent.onPause(this);
    }
}
