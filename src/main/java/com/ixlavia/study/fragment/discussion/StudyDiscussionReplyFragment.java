/*
 * Shows one scope of a forum's main replies, fetched by DiscussionPresenter, which answers through
 * the DiscussionView methods here. initData must run before initView, because it builds the
 * adapter and the detail extras that initView and onReplyClick use. Subclasses change only scope()
 * and where a tap leads. The posting box, and commenting in the detail, are on only for scope
 * "all". The list reloads after a post and after coming back from another screen.
 */
package com.ixlavia.study.fragment.discussion;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixlavia.androidbase.BaseListFragment;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.utils.VerifyTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyDiscussionReplyDetailActivity;
import com.ixlavia.study.bean.StudyCommentBean;
import com.ixlavia.study.discussion.DiscussionReplyAdapter;
import com.ixlavia.study.mvp.discussion.DiscussionPresenter;
import com.ixlavia.study.mvp.discussion.DiscussionView;

import java.util.List;

/**
 * 主题回复: the forum's main replies with their first comments, and the box that posts a main
 * reply of at least the forum's word count. A tap on a reply opens its detail, where it can be
 * commented on. The list is loaded when the tab first shows, and again on coming back to it.
 */
public class StudyDiscussionReplyFragment extends BaseListFragment<DiscussionPresenter> implements DiscussionView {
    protected String actId;
    protected String taskId;
    protected DiscussionReplyAdapter adapter;
    /** What the reply detail reads besides the reply: the forum's ids, rules and counts, and whether it may be commented. */
    private Bundle detailExtras;
    private String mainWordCount;
    private EditText titleEdit;
    private EditText contentEdit;
    private WaitDialog waitDialog;
    /**
     * Set on the first pause and never cleared, so onResume can tell a return from another screen
     * from the first show.
     */
    private boolean paused;

    /** Which replies the tab lists (see DiscussionPresenter.loadReplies). */
    protected String scope() {
        return "all";
    }

    @Override
    protected void initData() {
        actId = getArguments().getString("ActId");
        taskId = getArguments().getString("TaskId");
        mainWordCount = getArguments().getString("MainWordCount");
        // Only the full list lets the detail take comments; for "mine" and "commented" false is
        // passed, and the adapter is built without the word count.
        boolean canComment = "all".equals(scope());
        // A copy, so the keys added below stay out of the fragment's own arguments, which
        // StudyDiscussionMyReplyFragment copies again for editing.
        detailExtras = new Bundle(getArguments());
        detailExtras.putString("mainWordCount", mainWordCount);
        detailExtras.putString("ismyreply", "ismyreply");
        detailExtras.putBoolean("canComment", canComment);
        adapter = canComment ? new DiscussionReplyAdapter(mainWordCount, true) : new DiscussionReplyAdapter();
        adapter.setForumExtras(detailExtras);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_fragment_discussion_reply;
    }

    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                onReplyClick((StudyCommentBean) adapter.getItem(position));
            }
        });
        // Follows the same rule as canComment: the posting box shows only for scope "all".
        view.findViewById(R.id.replyBar).setVisibility("all".equals(scope()) ? View.VISIBLE : View.GONE);
        titleEdit = (EditText) view.findViewById(R.id.edt_title);
        contentEdit = (EditText) view.findViewById(R.id.edt_reply);
        contentEdit.setHint("回复内容不少于" + mainWordCount + "字");
        view.findViewById(R.id.txt_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (title.isEmpty() || content.isEmpty()) {
            ToastTool.showToast("请填写题目和内容", 2);
        } else if (VerifyTool.isNumeric(mainWordCount) && content.length() < Integer.parseInt(mainWordCount)) {
            ToastTool.showToast("回复内容不能少于" + mainWordCount + "字", 2);
        } else {
            mvpPresenter.addReply(taskId, actId, title, content);
        }
    }

    /**
     * Opens the detail with the shared extras plus the tapped reply under "DetailData"; subclasses
     * override this to open another screen.
     */
    protected void onReplyClick(StudyCommentBean reply) {
        Intent intent = new Intent(getActivity(), StudyDiscussionReplyDetailActivity.class);
        intent.putExtras(detailExtras);
        intent.putExtra("DetailData", reply);
        startActivity(intent);
    }

    @Override
    protected void loadData() {
        // Also called from onResume and onReplySent; the scope decides which replies are fetched.
        mvpPresenter.loadReplies(taskId, actId, scope());
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /** Back from a reply's detail or from editing one, the list shows what changed there. */
    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume, which no pause precedes, and any resume before the list has
        // loaded; only a return to a loaded list refetches it.
        if (paused && isDataLoaded) {
            loadData();
        }
    }

    @Override
    public void showReplies(List<StudyCommentBean> replies) {
        // Replaces the whole list rather than appending, so each reload shows exactly what came
        // back.
        adapter.setNewData(replies);
    }

    @Override
    public void onReplySent() {
        // Empties both boxes so the next post starts blank, then reloads so the new reply appears.
        titleEdit.setText("");
        contentEdit.setText("");
        ToastTool.showToast("发表成功", 1);
        loadData();
    }

    @Override
    protected DiscussionPresenter createPresenter() {
        return new DiscussionPresenter(this);
    }

    @Override
    public void showLoading() {
        // The dialog is made once and reused; a touch outside does not close it, so it stays up
        // until hideLoading.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // Copes with hideLoading arriving before any showLoading, or after the dialog has already
        // gone.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);
    }
}
