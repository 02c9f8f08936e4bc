/*
 * Shows the outcome of a finished practice as two grids of question tiles, splitting answered
 * questions by whether their submitted result carries a CATCH_POINT. The data comes from the
 * launching intent's extras or, when the isCallApi extra is true, from the presenter, which hands
 * it back through onResultLoaded. Both paths end in showResultLists. The bean, integrated list and
 * identifying extras stay in fields so the two buttons can pass them on: one reopens the practice
 * in answer-review mode, the other restarts it with DoAgain set, and each closes this screen
 * afterwards.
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

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.CustomGridView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.QuestionGridAdapter;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyPracticeBean;
import com.ixlavia.study.bean.StudyPracticeSubmitBean;
import com.ixlavia.study.bean.StudyTopicInfoMapBean;
import com.ixlavia.study.mvp.practiceresult.PracticeResultPresenter;
import com.ixlavia.study.mvp.practiceresult.PracticeResultView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements PracticeResultView so the presenter built in createPresenter can report loading
 * state, failures and the loaded result back to this screen.
 */
public class StudyPracticeResultActivity extends MvpActivity<PracticeResultPresenter> implements PracticeResultView{

    @BindView(R.id.iv_back)
    ImageView ivBack;

   @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.seeanlsBtn)
    Button seeanlsBtn;

    @BindView(R.id.doaginBtn)
    Button doaginBtn;
    @BindView(R.id.rightGridView)
    CustomGridView rightGridView;
    @BindView(R.id.warnGridView)
    CustomGridView warnGridView;


    /**
     * Set from the extras or by onResultLoaded and null until then; while it is null,
     * showResultLists builds no adapters and both buttons forward a null bean.
     */
    private StudyPracticeBean practiceBean;
    /**
     * Holds grouped questions whose sub-topics are numbered last, after every plain question list
     * of practiceBean.
     */
    private ArrayList<StudyIntegratedBean> integratedList;
    /**
     * These identifiers come from the launching extras and are forwarded unchanged by both
     * buttons; openType is 0 when the OpenType extra is absent.
     */
    private String actId;
    private String taskId;
    private String actType;
    private int openType;
    private String pageTitle;

    /**
     * Created on the first showLoading and reused after that.
     */
    private WaitDialog waitDialog;
    /**
     * Only passed on as Progress to whichever follow-up screen is opened; nothing in this class
     * reads it.
     */
    private String progress;

    @Override
    protected PracticeResultPresenter createPresenter() {
        return new PracticeResultPresenter(this);
    }

    /**
     * The two follow-up branches put the same keys, except that the review branch adds
     * isShowAns=true and opens StudyPracticeDoActivity, while the repeat branch adds DoAgain="Y"
     * and opens StudyPracticeActivity.
     */
    @OnClick({R.id.back_layout, R.id.seeanlsBtn, R.id.doaginBtn})
    public void onClick(View v) {
        if (v.getId() == R.id.back_layout) {
            finish();
        } else if (v.getId() == R.id.seeanlsBtn) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("StudyPracticeBean", practiceBean);
            bundle.putParcelableArrayList("IntegratedList", integratedList);
            bundle.putString("ActId", actId);
            bundle.putString("TaskId", taskId);
            bundle.putString("ActType", actType);
            bundle.putInt("OpenType", openType);
            bundle.putString("Title", pageTitle);
            bundle.putBoolean("isShowAns", true);
            bundle.putString("Progress",progress);
            openActivity(StudyPracticeDoActivity.class, bundle);
            // Finishing removes this screen from the back stack, so going back from the opened
            // screen skips the result page.
            finish();
        } else if (v.getId() == R.id.doaginBtn) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("StudyPracticeBean", practiceBean);
            bundle.putParcelableArrayList("IntegratedList", integratedList);
            bundle.putString("ActId", actId);
            bundle.putString("TaskId", taskId);
            bundle.putString("ActType", actType);
            bundle.putInt("OpenType", openType);
            bundle.putString("Title", pageTitle);
            bundle.putString("Progress",progress);
            bundle.putString("DoAgain","Y");
            openActivity(StudyPracticeActivity.class, bundle);
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_practice_result);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        // Without extras nothing is loaded and both grids stay without adapters; only the title is
        // set.
        if (getIntent().getExtras() != null) {
            actId = getIntent().getExtras().getString("ActId");
            taskId = getIntent().getExtras().getString("TaskId");
            actType = getIntent().getExtras().getString("ActType");
            openType = getIntent().getExtras().getInt("OpenType");
            pageTitle = getIntent().getExtras().getString("Title");
            progress = getIntent().getExtras().getString("Progress");

            // Defaults to false, so a caller that omits the flag must supply the StudyPracticeBean
            // and IntegratedList extras itself.
            boolean isCallApi = getIntent().getExtras().getBoolean("isCallApi", false);

            // In the API branch practiceBean and integratedList stay null until onResultLoaded
            // runs.
            if (isCallApi){
                //调用后台接口，获取数据
                mvpPresenter.loadPracticeResult(actId,taskId,null);
            }else {
                practiceBean = getIntent().getExtras().getParcelable("StudyPracticeBean");
                integratedList = getIntent().getExtras().getParcelableArrayList("IntegratedList");
                // Runs after ButterKnife.bind, so both grid views are already assigned.
                showResultLists();
            }
        }
        setTitleText();
    }


    private void setTitleText() {
        title.setText("练习结果");
    }



    // Numbers the answered questions in order; those with a CATCH_POINT go to the right grid, the rest to the warn grid
    private void showResultLists(){
        // New lists on every call, so a later call such as onResultLoaded builds fresh adapters
        // instead of adding to the old tiles.
        List<StudyPracticeSubmitBean> rightList = new ArrayList<>();
        List<StudyPracticeSubmitBean> warnList = new ArrayList<>();
        if (practiceBean != null) {
            // A missing or empty RESULT map returns without touching the grids, so they keep any
            // adapters set earlier.
            if (practiceBean.getRESULT() != null && practiceBean.getRESULT().size() > 0) {
                Map<String, StudyPracticeSubmitBean> result = practiceBean.getRESULT();
                // index runs across all groups in this fixed order: radio, whether, checkbox,
                // question, fill, pull, then integrated sub-topics. For example, 2 matched radio
                // questions and 1 matched whether question get 0, 1 and 2.
                int index = 0;

                if (practiceBean.getRadioList() != null && practiceBean.getRadioList().size() != 0) {
                    for (StudyTopicInfoMapBean radioInfoBean : practiceBean.getRadioList()) {
                        // A question whose QASTORE_ID has no entry in RESULT is skipped and uses
                        // up no index, so the numbering has no gaps.
                        if (result.containsKey(radioInfoBean.getMap().getQASTORE_ID())) {
                            StudyPracticeSubmitBean radioBean = result.get(radioInfoBean.getMap().getQASTORE_ID());

                            // The index is written into the bean held by the RESULT map, so it
                            // stays on practiceBean, which the buttons later forward.
                            radioBean.setIndex(index++);
                            // Any non-empty CATCH_POINT, whatever its value, puts the tile in the
                            // right grid; null or "" puts it in the warn grid.
                            if (!TextUtils.isEmpty(radioBean.getCATCH_POINT())) {
                                rightList.add(radioBean);
                            } else {
                                warnList.add(radioBean);
                            }
                        }
                    }
                }

                // Same lookup and split as the radio loop; the index continues from where the
                // previous group stopped.
                if (practiceBean.getWhetherList() != null && practiceBean.getWhetherList().size() != 0) {
                    for (StudyTopicInfoMapBean whetherInfoBean : practiceBean.getWhetherList()) {
                        if (result.containsKey(whetherInfoBean.getMap().getQASTORE_ID())) {
                            StudyPracticeSubmitBean whetherBean = result.get(whetherInfoBean.getMap().getQASTORE_ID());
                            whetherBean.setIndex(index++);
                            if (!TextUtils.isEmpty(whetherBean.getCATCH_POINT())) {
                                rightList.add(whetherBean);
                            } else {
                                warnList.add(whetherBean);
                            }
                        }
                    }
                }
                if (practiceBean.getCheckBoxList() != null && practiceBean.getCheckBoxList().size() != 0) {
                    for (StudyTopicInfoMapBean checkBoxInfoBean : practiceBean.getCheckBoxList()) {
                        if (result.containsKey(checkBoxInfoBean.getMap().getQASTORE_ID())) {
                            StudyPracticeSubmitBean checkBoxBean = result.get(checkBoxInfoBean.getMap().getQASTORE_ID());
                            checkBoxBean.setIndex(index++);
                            if (!TextUtils.isEmpty(checkBoxBean.getCATCH_POINT())) {
                                rightList.add(checkBoxBean);
                            } else {
                                warnList.add(checkBoxBean);
                            }
                        }
                    }
                }
                if (practiceBean.getQuestionList() != null && practiceBean.getQuestionList().size() != 0) {
                    for (StudyTopicInfoMapBean questBean : practiceBean.getQuestionList()) {
                        if (result.containsKey(questBean.getMap().getQASTORE_ID())) {
                            StudyPracticeSubmitBean questionBean = result.get(questBean.getMap().getQASTORE_ID());
                            questionBean.setIndex(index++);
                            if (!TextUtils.isEmpty(questionBean.getCATCH_POINT())) {
                                rightList.add(questionBean);
                            } else {
                                warnList.add(questionBean);
                            }

                        }
                    }
                }

                if (practiceBean.getFillList() != null && practiceBean.getFillList().size() != 0) {
                    for (StudyTopicInfoMapBean topicFillInfoBean : practiceBean.getFillList()) {
                        if (result.containsKey(topicFillInfoBean.getMap().getQASTORE_ID())) {
                            StudyPracticeSubmitBean topicFillBean = result.get(topicFillInfoBean.getMap().getQASTORE_ID());
                            topicFillBean.setIndex(index++);
                            if (!TextUtils.isEmpty(topicFillBean.getCATCH_POINT())) {
                                rightList.add(topicFillBean);
                            } else {
                                warnList.add(topicFillBean);
                            }
                        }
                    }
                }
                if (practiceBean.getPullList() != null && practiceBean.getPullList().size() != 0) {
                    for (StudyTopicInfoMapBean topicPullInfoBean : practiceBean.getPullList()) {
                        if (result.containsKey(topicPullInfoBean.getMap().getQASTORE_ID())) {
                            StudyPracticeSubmitBean topicPullBean = result.get(topicPullInfoBean.getMap().getQASTORE_ID());
                            topicPullBean.setIndex(index++);
                            if (!TextUtils.isEmpty(topicPullBean.getCATCH_POINT())) {
                                rightList.add(topicPullBean);
                            } else {
                                warnList.add(topicPullBean);
                            }
                        }
                    }
                }
                // Each integrated entry adds its sub-topics in list order; the entry itself gets
                // no index.
                if (integratedList != null && integratedList.size() != 0) {
                    for (StudyIntegratedBean bean : integratedList) {
                        ArrayList<StudyTopicInfoMapBean> integratedSubBeanList = bean.getSubTopicList();
                        if (integratedSubBeanList != null && integratedSubBeanList.size() != 0) {
                            for (int i = 0; i < integratedSubBeanList.size(); i++) {
                                // Sub-topics are matched by QASTORE_ID in the same RESULT map as
                                // the plain questions.
                                if (result.containsKey(integratedSubBeanList.get(i).getMap().getQASTORE_ID())) {
                                    StudyPracticeSubmitBean integratedBean = result.get(integratedSubBeanList.get(i).getMap().getQASTORE_ID());
                                    integratedBean.setIndex(index++);
                                    if (!TextUtils.isEmpty(integratedBean.getCATCH_POINT())) {
                                        rightList.add(integratedBean);
                                    } else {
                                        warnList.add(integratedBean);
                                    }
                                }
                            }
                        }
                    }
                }

                // The grid adapters are only created here, so the grids have none until a
                // non-empty RESULT has been processed.
                QuestionGridAdapter rightAdapter = new QuestionGridAdapter(getContext(),rightList);
                rightGridView.setAdapter(rightAdapter);
                QuestionGridAdapter warnAdapter = new QuestionGridAdapter(getContext(),warnList);
                warnGridView.setAdapter(warnAdapter);
            }
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume so the page start and end recorded by MobclickAgent
        // pair up.
        MobclickAgent.onPageEnd("练习结果");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("练习结果");
        MobclickAgent.onResume(this);
    }




    @Override
    public void showLoading() {
        if(waitDialog==null){
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            // Touching outside does not dismiss the dialog, so it stays until hideLoading runs.
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();

    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if(waitDialog!=null&&waitDialog.isShowing()){
            waitDialog.dismiss();
        }

    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);
    }

    /**
     * Replaces whatever the extras supplied and rebuilds both grids from the new data.
     */
    @Override
    public void onResultLoaded(StudyPracticeBean practiceBean, ArrayList<StudyIntegratedBean> integratedList) {
        this.practiceBean = practiceBean;
        this.integratedList = integratedList;
        showResultLists();
    }

}
