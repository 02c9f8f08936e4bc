/*
 * Shows one question from the launching intent: its title, content, author and time. The
 * question's replies come from the presenter by SUBJECT_ID and arrive in getRepliesDone, which
 * fills the list below. The loading dialog and error toast follow the presenter's calls.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.StudyQuestionReplyAdapter;
import com.ixlavia.study.bean.StudyQuestionMapBean;
import com.ixlavia.study.bean.StudyQuestionReplyBean;
import com.ixlavia.study.mvp.studyquestiondetail.StudyQuestionDetailPresenter;
import com.ixlavia.study.mvp.studyquestiondetail.StudyQuestionDetailView;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

/**
 * 答疑详情: the question of extra "userQuestionBean", then the teachers' answers with their
 * follow-up comments.
 */
public class StudyQuestionDetailActivity extends MvpActivity<StudyQuestionDetailPresenter> implements StudyQuestionDetailView {
    private StudyQuestionReplyAdapter adapter;
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_question_detail);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ((TextView) findViewById(R.id.title)).setText("答疑详情");
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The launching intent must carry this question, because every field below and the reply
        // request read it.
        StudyQuestionMapBean question = getIntent().getParcelableExtra("userQuestionBean");
        ((TextView) findViewById(R.id.txt_subject_title)).setText(question.getSUBJECT_TITLE());
        ((TextView) findViewById(R.id.txt_content)).setText(question.getSUBJECT_CONTENT());
        ((TextView) findViewById(R.id.txt_real_name)).setText(question.getREALNAME());
        ((TextView) findViewById(R.id.txt_time)).setText(question.getCREATED_DT());

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StudyQuestionReplyAdapter();
        // This view takes the list's place when there are no replies.
        adapter.setEmptyView(false, LayoutInflater.from(this).inflate(R.layout.study_recycle_nothing, (ViewGroup) recyclerView.getParent(), false));
        recyclerView.setAdapter(adapter);
        // Replies are requested by the question's SUBJECT_ID and arrive in getRepliesDone.
        mvpPresenter.getReplies(question.getSUBJECT_ID());
    }

    @Override
    public void getRepliesDone(List<StudyQuestionReplyBean> replies) {
        // Replaces the whole list; an empty list brings up the empty view.
        adapter.setNewData(replies);
    }

    @Override
    protected StudyQuestionDetailPresenter createPresenter() {
        return new StudyQuestionDetailPresenter(this);
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused; hideLoading dismisses it only while it is
        // showing.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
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
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);
    }
}
