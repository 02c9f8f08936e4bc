/*
 * Rebuilds the exam's full question list from the extras: the single questions first, then each
 * integrated question's sub-questions in order. Each question is matched to exam.getRESULT() by
 * QASTORE_ID. The paper's total points, the caught score and the answered count are summed in one
 * pass, and the matched results feed the grid. 查看解析 reopens StudyExamDoActivity on a copy of these
 * extras marked for review, and 重做 restarts through StudyExamActivity with only the ids.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.widget.CustomGridView;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.ExamResultAdapter;
import com.ixlavia.study.adapter.StudyTopicPagerAdapter;
import com.ixlavia.study.bean.StudyExamBean;
import com.ixlavia.study.bean.StudyExamResultBean;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyTopicInfoMapBean;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 测验结果: how many questions were answered, the points caught of the paper's, and a grid of the
 * questions by number (right, awaiting a teacher's marking, or wrong). 查看解析 reviews the graded
 * answers; 重做 answers the exam again.
 */
public class StudyExamResultActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.doneIcon)
    IconTextView doneIcon;
    @BindView(R.id.doneStation)
    TextView doneStation;
    @BindView(R.id.topicDoneStation)
    TextView topicDoneStation;
    @BindView(R.id.ansStation)
    TextView ansStation;
    @BindView(R.id.ansGridView)
    CustomGridView ansGridView;
    @BindView(R.id.seeanlsBtn)
    Button seeanlsBtn;
    @BindView(R.id.doaginBtn)
    Button doaginBtn;

    /**
     * The extras are kept for the buttons, which forward all of them for a review or just the ids
     * for a redo.
     */
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_exam_result);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        extras = getIntent().getExtras();
        StudyExamBean exam = extras.getParcelable("StudyExamBean");
        ArrayList<StudyIntegratedBean> integratedList = extras.getParcelableArrayList("IntegratedList");
        title.setText("测验结果");

        // The grid and counts follow this order: single questions first, then sub-questions
        // appended in integrated-list order.
        List<StudyTopicInfoMapBean> topics = StudyTopicPagerAdapter.singleTopics(exam, exam.getFileList());
        if (integratedList != null) {
            for (StudyIntegratedBean integrated : integratedList) {
                topics.addAll(integrated.getSubTopicList());
            }
        }
        List<StudyExamResultBean> results = new ArrayList<>();
        int answered = 0;
        double points = 0;
        double score = 0;
        for (StudyTopicInfoMapBean topic : topics) {
            // Points are summed over every question, answered or not, so the total is the whole
            // paper's; a non-numeric SUBJECT_POINT makes parseDouble throw.
            points += Double.parseDouble(topic.getMap().getSUBJECT_POINT());
            // A question with no result entry is left out of the grid and adds nothing to the
            // answered count or the score.
            StudyExamResultBean result = exam.getRESULT().get(topic.getMap().getQASTORE_ID());
            if (result != null) {
                results.add(result);
                // Only a non-empty ANSWER counts as answered, and an empty CATCH_POINT (awaiting
                // marking) adds 0 to the score.
                answered += TextUtils.isEmpty(result.getANSWER()) ? 0 : 1;
                score += TextUtils.isEmpty(result.getCATCH_POINT()) ? 0 : Double.parseDouble(result.getCATCH_POINT());
            }
        }
        // The "0.#" pattern drops a zero fraction and keeps at most one decimal, so scores of 92.5
        // out of 100.0 print as "得分：92.5/100".
        DecimalFormat number = new DecimalFormat("0.#");
        doneStation.setText("测验已完成");
        topicDoneStation.setText("共" + topics.size() + "题，已答" + answered + "题");
        ansStation.setText("得分：" + number.format(score) + "/" + number.format(points));
        ansGridView.setAdapter(new ExamResultAdapter(getContext(), results, true));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("测验结果");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("测验结果");
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.back_layout, R.id.seeanlsBtn, R.id.doaginBtn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_layout) {
            finish();
        } else if (id == R.id.seeanlsBtn) {
            // The copy leaves the stored extras untouched, and isShowAns makes StudyExamDoActivity
            // hide its timer and open in review. This screen stays open underneath.
            Bundle bundle = new Bundle(extras);
            bundle.putBoolean("isShowAns", true);
            openActivity(StudyExamDoActivity.class, bundle);
        } else if (id == R.id.doaginBtn) {
            // A fresh bundle carries only the ids and Progress, with DoAgain as the string "Y", so
            // the exam is fetched anew. Finishing keeps back navigation from returning to this
            // stale result.
            Bundle bundle = new Bundle();
            bundle.putString("ActId", extras.getString("ActId"));
            bundle.putString("TaskId", extras.getString("TaskId"));
            bundle.putInt("OpenType", extras.getInt("OpenType"));
            bundle.putString("Progress", extras.getString("Progress"));
            bundle.putString("DoAgain", "Y");
            openActivity(StudyExamActivity.class, bundle);
            finish();
        }
    }
}
