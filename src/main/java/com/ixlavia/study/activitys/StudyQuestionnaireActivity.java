/*
 * Loads the questionnaire of extra "ActId" and shows one QuestionnaireFragment per question in a
 * pager with a page counter. submit asks every page for its answer, stops at the first unanswered
 * one, and otherwise sends the collected answers. When the questionnaire comes back with SUBMITTED
 * "Y", each page shows its options' results and the submit button goes away. The fragment list is
 * the shared state: it is built once and read by the page counter, submit and the result display.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyQuestionNairesBean;
import com.ixlavia.study.mvp.questionnaire.StudyQuestionnairePresenter;
import com.ixlavia.study.mvp.questionnaire.StudyQuestionnaireView;
import com.ixlavia.study.questionnaire.QuestionnaireFragment;
import com.ixlavia.study.questionnaire.QuestionnairePagerAdapter;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A questionnaire, a question a page: answered and submitted with 提交, then shown with the share
 * of all answers that chose each option, as it is when opened again.
 */
public class StudyQuestionnaireActivity extends MvpActivity<StudyQuestionnairePresenter> implements StudyQuestionnaireView {
    private String actId;
    private ViewPager viewPager;
    private TextView topicNum;
    private View submitBtn;
    /**
     * Null until the first showQuestionnaire call. Index i holds the page of question i+1, in the
     * order of the questions list.
     */
    private List<Fragment> fragments;
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_questionnaire);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        actId = getIntent().getStringExtra("ActId");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("Title"));
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        topicNum = (TextView) findViewById(R.id.topicNum);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: page index 2 of 8 reads 3/8.
                topicNum.setText((position + 1) + "/" + fragments.size());
            }
        });
        // The presenter answers through showQuestionnaire, or through getDataFail on error.
        mvpPresenter.loadQuestionnaire(actId);
    }

    /**
     * Every question needs an answer; the first one without is shown.
     */
    private void submit() {
        // Each page's answer call appends its choice to this builder and returns false when
        // nothing is chosen.
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < fragments.size(); i++) {
            if (!((QuestionnaireFragment) fragments.get(i)).answer(ids)) {
                ToastTool.showToast("请回答第" + (i + 1) + "题", 2);
                // The return drops whatever earlier pages appended to ids, so nothing is sent.
                viewPager.setCurrentItem(i);
                return;
            }
        }
        // Only a fully answered questionnaire reaches the presenter.
        mvpPresenter.submit(actId, ids.toString());
    }

    @Override
    public void showQuestionnaire(StudyQuestionNairesBean questionnaire) {
        List<StudyQuestionNairesBean.Question> questions = questionnaire.getQuestions();
        // Pages are built only on the first call. Later calls keep them and only apply the
        // submitted state.
        if (fragments == null) {
            fragments = new ArrayList<>();
            for (StudyQuestionNairesBean.Question question : questions) {
                // The number is read before the add, so numbering runs from 1: the first question
                // gets 1.
                fragments.add(QuestionnaireFragment.newInstance(fragments.size() + 1, question));
            }
            // All pages stay alive, so submit can ask each one for its answer.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(new QuestionnairePagerAdapter(getSupportFragmentManager(), fragments));
            topicNum.setText("1/" + fragments.size());
        }
        if ("Y".equals(questionnaire.getSUBMITTED())) {
            // This relies on pages and questions sharing the same order, as built above.
            for (int i = 0; i < fragments.size(); i++) {
                ((QuestionnaireFragment) fragments.get(i)).showResult(questions.get(i).getOptions());
            }
            // A submitted questionnaire cannot be sent again from this screen.
            submitBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected StudyQuestionnairePresenter createPresenter() {
        return new StudyQuestionnairePresenter(this);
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

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);
    }
}
