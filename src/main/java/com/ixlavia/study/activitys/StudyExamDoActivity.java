/*
 * Builds one pager page per question with StudyTopicPagerAdapter from the exam and integrated list
 * in the extras, and keeps the page counter in sync. Question pages and the answer card steer this
 * screen by posting previous, next, skip and submit events over EventBus. Answers are gathered
 * from the adapter with collectAnswers before they go to the card or to the presenter. When a
 * LIMIT_TIME of whole minutes is given, a countdown submits automatically at zero. After a
 * successful submit the exam reopens through StudyExamActivity with the same ids.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.StudyTopicPagerAdapter;
import com.ixlavia.study.bean.StudyExamBean;
import com.ixlavia.study.bean.StudyExamWorkListBean;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.event.StudyExamNextTopicEvent;
import com.ixlavia.study.event.StudyExamPrevioursTopicEvent;
import com.ixlavia.study.event.StudyExamSkipEvent;
import com.ixlavia.study.event.StudyExamSubmitAnsEvent;
import com.ixlavia.study.mvp.submit.StudySubmitPresenter;
import com.ixlavia.study.mvp.submit.StudySubmitView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 测验答题: the exam's questions one to a page, their number, the answer card (where the answers
 * are handed in) and, for a timed paper, the time left; when it runs out the answers are handed in
 * as they are. Handed in, the exam opens again on its result. With isShowAns the graded answers
 * are reviewed instead.
 */
public class StudyExamDoActivity extends MvpActivity<StudySubmitPresenter> implements StudySubmitView {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.ansCardIcon)
    IconTextView ansCardIcon;
    @BindView(R.id.topicNum)
    TextView topicNum;
    @BindView(R.id.ansCardLayout)
    LinearLayout ansCardLayout;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.inhourIcon)
    IconTextView inhourIcon;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.inhourLayout)
    LinearLayout inhourLayout;

    private StudyTopicPagerAdapter adapter;
    /**
     * The ids, openType and progress are kept from the extras so that submit and submitDone can
     * rebuild the request and the next screen's bundle.
     */
    private String actId;
    private String taskId;
    private int openType;
    private String progress;
    private boolean isShowAns;
    private WaitDialog waitDialog;

    @Override
    protected StudySubmitPresenter createPresenter() {
        return new StudySubmitPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_exam_do);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        StudyExamBean exam = extras.getParcelable("StudyExamBean");
        ArrayList<StudyIntegratedBean> integratedList = extras.getParcelableArrayList("IntegratedList");
        StudyExamWorkListBean workList = extras.getParcelable("workList");
        actId = extras.getString("ActId");
        taskId = extras.getString("TaskId");
        openType = extras.getInt("OpenType");
        progress = extras.getString("Progress");
        // isShowAns defaults to false, so the exam is answered unless the result screen asks for a
        // review.
        isShowAns = extras.getBoolean("isShowAns", false);

        // The exam extra is required; a null exam throws at getFileList.
        adapter = new StudyTopicPagerAdapter(getSupportFragmentManager(), exam, exam.getFileList(), integratedList, isShowAns);
        // An offscreen limit equal to the page count keeps every question page alive once created,
        // instead of tearing down pages far from the current one. Math.max keeps the limit at
        // least 1 even for an empty exam.
        viewPager.setOffscreenPageLimit(Math.max(1, adapter.getCount()));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTopicNum(position);
            }
        });
        // onPageSelected does not fire for the initial page, so the counter is set by hand; with
        // 10 questions it reads "1/10".
        showTopicNum(0);

        String limit = workList == null ? null : workList.getLIMIT_TIME();
        // The timer is hidden when reviewing, without a work list, or when the limit is empty, not
        // all digits, or zero. The digit check keeps parseInt from seeing values such as "30.5" or
        // "-1".
        if (isShowAns || TextUtils.isEmpty(limit) || !TextUtils.isDigitsOnly(limit) || Integer.parseInt(limit) == 0) {
            inhourLayout.setVisibility(View.GONE);
        } else {
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // Running out of time goes through the same submit as a manual hand-in, so the
                    // current answers are collected first.
                    ToastTool.showToast("考试时间到，已自动交卷", 2);
                    submit();
                }
            });
            // Minutes become milliseconds as a long; for example "45" gives 45 × 60000 = 2,700,000
            // ms.
            countdownView.start(Integer.parseInt(limit) * 60000L);
        }
    }

    private void showTopicNum(int position) {
        topicNum.setText((position + 1) + "/" + adapter.getCount());
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown keeps onEnd, and with it an automatic submit, from firing after
        // the screen is gone.
        countdownView.stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics page name must match the one in onResume so that the start and end pair up
        // as one page visit.
        MobclickAgent.onPageEnd("测验答题");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("测验答题");
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.back_layout, R.id.ansCardLayout})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.ansCardLayout) {
            openAnswerCard();
        }
    }

    private void openAnswerCard() {
        // Answers are collected first so that the card reflects the latest edits on every page.
        // isShowAns is passed so the card opens in review mode when reviewing.
        adapter.collectAnswers();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("CheckList", adapter.getCheckList());
        bundle.putBoolean("isShowAns", isShowAns);
        openActivity(StudyExamAnswerCardActivity.class, bundle);
    }

    /**
     * These subscribers use the default thread mode, so each one runs on the thread that posts the
     * event; since they drive the ViewPager, the events must be posted from the main thread.
     */
    @Subscribe
    public void onPrevious(StudyExamPrevioursTopicEvent event) {
        // The index is the page that posted the event; on the first page a toast shows instead of
        // moving.
        if (event.getIndex() == 0) {
            ToastTool.showToast("已经是第一题了", 2);
        } else {
            viewPager.setCurrentItem(event.getIndex() - 1);
        }
    }

    /** After the last question the answer card opens, to hand the answers in. */
    @Subscribe
    public void onNext(StudyExamNextTopicEvent event) {
        // With 10 pages, index 8 moves to page 9, while index 9 (the last page) opens the answer
        // card.
        if (event.getIndex() + 1 < adapter.getCount()) {
            viewPager.setCurrentItem(event.getIndex() + 1);
        } else {
            openAnswerCard();
        }
    }

    @Subscribe
    public void onSkip(StudyExamSkipEvent event) {
        // The answer card names the page directly, so the pager jumps there without stepping.
        viewPager.setCurrentItem(event.getPosition());
    }

    @Subscribe
    public void onSubmit(StudyExamSubmitAnsEvent event) {
        // Only events that carry the submit flag hand the answers in; others are ignored.
        if (event.isSubmit()) {
            submit();
        }
    }

    private void submit() {
        adapter.collectAnswers();
        mvpPresenter.submit(actId, taskId, adapter.getCheckList());
    }

    /** The exam, asked for again, now opens on its result. */
    @Override
    public void submitDone() {
        // The countdown is stopped first so it cannot resubmit while the next screen opens.
        countdownView.stop();
        Bundle bundle = new Bundle();
        bundle.putString("ActId", actId);
        bundle.putString("TaskId", taskId);
        // openType and progress go back exactly as received, and the exam data itself is not
        // forwarded.
        bundle.putInt("OpenType", openType);
        bundle.putString("Progress", progress);
        openActivity(StudyExamActivity.class, bundle);
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);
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
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
