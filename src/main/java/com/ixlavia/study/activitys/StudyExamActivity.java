/*
 * Routes to the right exam screen without a layout of its own. onCreate reads the activity, task,
 * open mode, progress and redo flag from the intent and asks the presenter for the exam. When
 * showExam gets a non-empty returnApp, it packs the exam data and the forwarded values into one
 * bundle, opens the explanation, answering or result screen, and then closes itself. A load
 * failure shows the message and also closes the screen.
 */
package com.ixlavia.study.activitys;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyExamBean;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.mvp.exam.StudyExamPresenter;
import com.ixlavia.study.mvp.exam.StudyExamView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class StudyExamActivity extends MvpActivity<StudyExamPresenter> implements StudyExamView {
    private String actId;
    private String taskId;
    private int openType;
    private String progress;
    /**
     * Read as a String; any non-empty value counts as a redo request.
     */
    private String doAgain;
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actId = getIntent().getExtras().getString("ActId");
        taskId = getIntent().getExtras().getString("TaskId");
        openType = getIntent().getExtras().getInt("OpenType");
        progress = getIntent().getExtras().getString("Progress");
        doAgain = getIntent().getExtras().getString("DoAgain");
        // An absent or empty DoAgain sends null to the presenter, and anything else sends "Y"; for
        // example "true" sends "Y".
        if (TextUtils.isEmpty(doAgain)) {
            loadExam(null);
        } else {
            loadExam("Y");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("测验");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Besides page tracking, each resume also records a DoTestEventID event.
        MobclickAgent.onEvent(getContext(), "DoTestEventID");
        MobclickAgent.onPageStart("测验");
        MobclickAgent.onResume(this);
    }

    private void loadExam(String isDoAgain) {
        mvpPresenter.loadExam(actId, taskId, isDoAgain);
    }

    @Override
    public void showExam(StudyExamBean studyExamBean, ArrayList<StudyIntegratedBean> integratedList) {
        // With an empty returnApp nothing is opened and this screen is not finished.
        if (!TextUtils.isEmpty(studyExamBean.getReturnApp())) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("StudyExamBean", studyExamBean);
            bundle.putParcelableArrayList("IntegratedList", integratedList);
            bundle.putParcelable("workList", studyExamBean.getWorkList().getMap());
            bundle.putString("ActId", actId);
            bundle.putString("TaskId", taskId);
            bundle.putInt("OpenType", openType);
            bundle.putString("Progress", progress);
            // Turns the String flag into the boolean isDoAgain that the next screens read.
            if (TextUtils.isEmpty(doAgain)) {
                bundle.putBoolean("isDoAgain", false);
            } else {
                bundle.putBoolean("isDoAgain", true);
            }

            // doWork with a non-empty WORK_DES opens the explanation first, doWork without one
            // goes straight to answering, and workResult opens the results; any other non-empty
            // value opens nothing but still finishes.
            if (studyExamBean.getReturnApp().equals("doWork")) {
                if (!TextUtils.isEmpty(studyExamBean.getWorkList().getMap().getWORK_DES())) {
                    openActivity(StudyExamExplainActivity.class, bundle);
                } else {
                    openActivity(StudyExamDoActivity.class, bundle);
                }
            } else if (studyExamBean.getReturnApp().equals("workResult")) {
                openActivity(StudyExamResultActivity.class, bundle);
            }
            finish();
        }
    }

    @Override
    protected StudyExamPresenter createPresenter() {
        return new StudyExamPresenter(this);
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);
        // A failure ends the flow here, as well as reporting the message.
        finish();
    }

    @Override
    public void showLoading() {
        if (null == waitDialog) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
