/*
 * Shows the exam's WORK_DES text as rich text before answering starts. It receives the exam bean,
 * question list, paper data and the activity, task, open mode, progress and redo values as extras
 * and keeps them unchanged. The start button hands the same values to StudyExamDoActivity and
 * closes this screen, and back just closes it.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyExamBean;
import com.ixlavia.study.bean.StudyExamWorkListBean;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

/**
 * 考试说明
 */
public class StudyExamExplainActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.testing_explain_content)
    TextView testingExplainContent;
    @BindView(R.id.startBtn)
    Button startBtn;

    /**
     * examBean and integratedList are only forwarded; workList also supplies the explanation text.
     */
    private StudyExamBean examBean;// 所有的数据
    private ArrayList<StudyIntegratedBean> integratedList;// 题目集合
    private StudyExamWorkListBean workList;// 试卷数据

    private String actId;
    private String taskId;
    private int openType;
    private String progress;
    private boolean doAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_exam_explain);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        // The keys match the ones StudyExamActivity puts in its bundle.
        examBean = getIntent().getExtras().getParcelable("StudyExamBean");
        integratedList = getIntent().getExtras().getParcelableArrayList("IntegratedList");
        workList = getIntent().getExtras().getParcelable("workList");

        actId = getIntent().getExtras().getString("ActId");
        taskId = getIntent().getExtras().getString("TaskId");
        openType = getIntent().getExtras().getInt("OpenType");
        progress = getIntent().getExtras().getString("Progress");

        // Defaults to false when the extra is absent.
        doAgain = getIntent().getExtras().getBoolean("isDoAgain", false);

        loadExplain();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("测验说明界面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("测验说明界面");
        MobclickAgent.onResume(this);
    }

    private void loadExplain() {
        // With no paper data or an empty WORK_DES, the content view keeps its layout text.
        if (workList != null && !TextUtils.isEmpty(workList.getWORK_DES())) {
            // RichText parses the string as rich text and renders it into the TextView.
            RichText.from(workList.getWORK_DES()).into(testingExplainContent);
        }
    }

    @OnClick({R.id.back_layout, R.id.startBtn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_layout) {
            finish();

        } else if (id == R.id.startBtn) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("StudyExamBean", examBean);
            bundle.putParcelableArrayList("IntegratedList", integratedList);
            bundle.putParcelable("workList", workList);

            bundle.putString("ActId", actId);
            bundle.putString("TaskId", taskId);
            bundle.putInt("OpenType", openType);
            bundle.putString("Progress", progress);

            // Forwarded as a boolean under the same key, so the answering screen reads isDoAgain
            // whichever route led there.
            bundle.putBoolean("isDoAgain", doAgain);

            openActivity(StudyExamDoActivity.class, bundle);
            // Finishing here means going back from the answering screen skips this explanation.
            finish();
        }
    }

}
