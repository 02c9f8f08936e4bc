/*
 * Shows the answer card, a grid of every question from the CheckList extra drawn by
 * AnswerCardAdapter. Tapping a cell closes the card and posts a StudyExamSkipEvent with that
 * cell's position. The submit button closes it and posts a StudyExamSubmitAnsEvent, so an EventBus
 * subscriber reacts and the card keeps no result itself. When isShowAns is true the submit button
 * is hidden.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.AnswerCardAdapter;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyExamSkipEvent;
import com.ixlavia.study.event.StudyExamSubmitAnsEvent;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 答题卡
 */
public class StudyExamAnswerCardActivity extends BaseActivity {

    @BindView(R.id.icon_colse)
    IconTextView iconColse;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.ansGridView)
    GridView ansGridView;
    @BindView(R.id.submitBtn)
    Button submitBtn;

    /**
     * Starts as an empty list and is replaced by the CheckList extra; the empty list stays only
     * when the intent has no extras.
     */
    private List<StudyVideoTopicCheckedBean> checkList = new ArrayList<>();// 所有题目列表
    private boolean isShowAns;// 是否是看答案

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_exam_anser_card);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        // Without extras the defaults stand: an empty grid and isShowAns false, so submit stays
        // visible.
        if (null != getIntent().getExtras()) {
            checkList = getIntent().getExtras().getParcelableArrayList("CheckList");
            isShowAns = getIntent().getExtras().getBoolean("isShowAns", false);
        }
        // Both methods use bound views, so they run after ButterKnife.bind.
        initTitle();
        initGrid();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("测验答题卡");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("测验答题卡");
        MobclickAgent.onResume(this);
    }

    private void initTitle() {
        title.setText("答题卡");
        if (isShowAns) {// 查看答案
            submitBtn.setVisibility(View.GONE);
        }
    }

    private void initGrid() {
        AnswerCardAdapter adapter = new AnswerCardAdapter(getContext(), checkList);
        ansGridView.setAdapter(adapter);

        ansGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // finish only schedules the close, so the event is still posted; the grid position
                // becomes the skip index, so the third cell posts 2.
                finish();
                EventBus.getDefault().post(new StudyExamSkipEvent(position));// 跳转到具体的题目
            }
        });
    }

    @OnClick({R.id.icon_colse, R.id.submitBtn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.icon_colse) {
            finish();

        } else if (id == R.id.submitBtn) {
            finish();
            // The event carries true; the card itself submits nothing.
            EventBus.getDefault().post(new StudyExamSubmitAnsEvent(true));
        }
    }

}
