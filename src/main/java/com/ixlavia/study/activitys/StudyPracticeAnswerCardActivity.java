/*
 * Shows a read-only answer card. It is a grid of StudyVideoTopicCheckedBean items, passed in by
 * the launching screen under "CheckList" and drawn by AnswerCardAdapter. The submit button is
 * hidden, and the close icon finishes the screen.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StudyPracticeAnswerCardActivity extends BaseActivity {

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
     * Starts as an empty list. It is replaced by the list from the extras whenever extras are
     * present.
     */
    private List<StudyVideoTopicCheckedBean> checkedList = new ArrayList<>();

    private void initTitle() {
        this.title.setText("答题卡");
        // Submission is hidden because this card is only for viewing answers.
        submitBtn.setVisibility(View.GONE);
    }

    private void initAnswerGrid() {
        AnswerCardAdapter adapter = new AnswerCardAdapter(getContext(), checkedList);
        ansGridView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_exam_anser_card);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);

        // Extras are read after binding and before initAnswerGrid, so the adapter receives the
        // passed list.
        if (getIntent().getExtras() != null) {
            checkedList = getIntent().getExtras().getParcelableArrayList("CheckList");
        }

        initTitle();
        initAnswerGrid();
    }

    @OnClick(R.id.icon_colse)
    public void onClick() {
        this.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("练习答题卡");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("练习答题卡");
        MobclickAgent.onResume(this);
    }
}
