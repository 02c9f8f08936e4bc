/*
 * Pages through a practice's questions, one question to a page, and shows the answer card when
 * asked. It hands the answers in after the last question. Question pages drive the paging through
 * EventBus previous/next events carrying their own index. Those events land in onPrevious and
 * onNext while the activity is registered between onCreate and onDestroy. Submitting goes through
 * the presenter, and submitDone forwards the launching extras to the result screen and closes this
 * one. When isShowAns is set, nothing is submitted and the last next just closes the screen.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.CustomViewPager;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.StudyTopicPagerAdapter;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyPracticeBean;
import com.ixlavia.study.event.StudyExamNextTopicEvent;
import com.ixlavia.study.event.StudyExamPrevioursTopicEvent;
import com.ixlavia.study.mvp.submit.StudySubmitPresenter;
import com.ixlavia.study.mvp.submit.StudySubmitView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 练习答题: the practice's questions one to a page, their number and a read-only answer card;
 * next on the last question hands the answers in and opens the result. With isShowAns the graded
 * answers are reviewed instead.
 */
public class StudyPracticeDoActivity extends MvpActivity<StudySubmitPresenter> implements StudySubmitView {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.topicNum)
    TextView topicNum;
    @BindView(R.id.ansCardLayout)
    LinearLayout ansCardLayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    private StudyTopicPagerAdapter adapter;
    /**
     * The launching intent's extras, kept for submitting and for passing on to the result screen.
     */
    private Bundle extras;
    /**
     * In review mode, next on the last question closes the screen instead of submitting.
     */
    private boolean isShowAns;
    private WaitDialog waitDialog;

    @Override
    protected StudySubmitPresenter createPresenter() {
        return new StudySubmitPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_practice_do);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        // Registration lets the question pages' events reach onPrevious and onNext; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        extras = getIntent().getExtras();
        // The intent must carry extras, because every later step reads them.
        StudyPracticeBean practice = extras.getParcelable("StudyPracticeBean");
        ArrayList<StudyIntegratedBean> integratedList = extras.getParcelableArrayList("IntegratedList");
        isShowAns = extras.getBoolean("isShowAns", false);

        adapter = new StudyTopicPagerAdapter(getSupportFragmentManager(), practice, null, integratedList, isShowAns);
        // Keeps every question page alive off screen, so no page is recreated while answers are
        // gathered. With no questions the limit stays 1.
        viewPager.setOffscreenPageLimit(Math.max(1, adapter.getCount()));
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTopicNum(position);
            }
        });
        // The listener fires only on page changes, so the first number is set here.
        showTopicNum(0);
    }

    private void showTopicNum(int position) {
        // Example: position 0 of 10 questions shows 1/10.
        topicNum.setText((position + 1) + "/" + adapter.getCount());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page start and end are paired under the same name 练习答题 in onResume and onPause.
        MobclickAgent.onPageEnd("练习答题");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("练习答题");
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.back_layout, R.id.ansCardLayout})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.ansCardLayout) {
            // Answers are gathered first, so the card shows the current choices.
            adapter.collectAnswers();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("CheckList", adapter.getCheckList());
            openActivity(StudyPracticeAnswerCardActivity.class, bundle);
        }
    }

    @Subscribe
    public void onPrevious(StudyExamPrevioursTopicEvent event) {
        // The event's index is the page it came from; the first page cannot go back.
        if (event.getIndex() == 0) {
            ToastTool.showToast("已经是第一题了", 2);
        } else {
            viewPager.setCurrentItem(event.getIndex() - 1);
        }
    }

    /** After the last question the answers are handed in (in review, the screen closes). */
    @Subscribe
    public void onNext(StudyExamNextTopicEvent event) {
        // Example with 5 questions: index 3 moves to index 4, while index 4 is the last and falls
        // through to the branches below.
        if (event.getIndex() + 1 < adapter.getCount()) {
            viewPager.setCurrentItem(event.getIndex() + 1);
        } else if (isShowAns) {
            finish();
        } else {
            adapter.collectAnswers();
            // The presenter calls submitDone on success and getDataFail otherwise.
            mvpPresenter.submit(extras.getString("ActId"), extras.getString("TaskId"), adapter.getCheckList());
        }
    }

    /** The result screen loads the graded practice itself. */
    @Override
    public void submitDone() {
        Bundle bundle = new Bundle();
        // Keys missing from the extras are passed on as null.
        for (String key : new String[]{"ActId", "TaskId", "ActType", "Title", "Progress"}) {
            bundle.putString(key, extras.getString(key));
        }
        // Passes 0 when the extras have no OpenType.
        bundle.putInt("OpenType", extras.getInt("OpenType"));
        bundle.putBoolean("isCallApi", true);
        openActivity(StudyPracticeResultActivity.class, bundle);
        // Closing this screen keeps back from returning to the submitted questions.
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);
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
}
