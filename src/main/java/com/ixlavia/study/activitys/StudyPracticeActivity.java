/*
 * Acts as a loading step for a practice. It reads the practice identifiers from the launch extras,
 * asks PracticePresenter for the practice, and on the result forwards to either the answering
 * screen or the result screen before finishing. The presenter reports back through the
 * PracticeView callbacks: showLoading, hideLoading, getDataFail and onResultLoaded. A failure
 * shows a toast and closes this screen too.
 */
package com.ixlavia.study.activitys;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.mvp.practice.PracticePresenter;
import com.ixlavia.study.mvp.practice.PracticeView;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyPracticeBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class StudyPracticeActivity extends MvpActivity<PracticePresenter> implements PracticeView {

    /**
     * Copied from the intent extras in onCreate and passed on unchanged in the forwarding bundle.
     */
    private String actId, taskId, title, progress, actType;
    private int openType;

    private WaitDialog waitDialog;

    private String doAgain;

    @Override
    protected PracticePresenter createPresenter() {
        return new PracticePresenter(this);
    }

    @Override
    public void showLoading() {
        // The dialog is created on the first call and reused after that.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // The guard makes hideLoading a no-op before any showLoading or after a dismiss.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);
        this.finish();
    }

    @Override
    public void onResultLoaded(StudyPracticeBean studyPracticeBean, ArrayList<StudyIntegratedBean> list) {
        // A null or empty returnApp leaves this screen open with nothing forwarded.
        if (!TextUtils.isEmpty(studyPracticeBean.getReturnApp())) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("StudyPracticeBean", studyPracticeBean);
            bundle.putParcelableArrayList("IntegratedList", list);
            bundle.putString("ActId", actId);
            bundle.putString("TaskId", taskId);
            bundle.putString("ActType", actType);
            bundle.putInt("OpenType", openType);
            bundle.putString("Title", title);
            bundle.putString("Progress", progress);
            // Only "doTest" and "testComplete" open a next screen. Any other non-empty value still
            // finishes this screen without opening another.
            if (studyPracticeBean.getReturnApp().equals("doTest")) {
                openActivity(StudyPracticeDoActivity.class, bundle);
            } else if (studyPracticeBean.getReturnApp().equals("testComplete")) {
                openActivity(StudyPracticeResultActivity.class, bundle);
            }
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras, because getExtras() is dereferenced directly for
        // every key.
        actId = getIntent().getExtras().getString("ActId");
        taskId = getIntent().getExtras().getString("TaskId");
        actType = getIntent().getExtras().getString("ActType");
        openType = getIntent().getExtras().getInt("OpenType");
        title = getIntent().getExtras().getString("Title");
        progress = getIntent().getExtras().getString("Progress");
        doAgain = getIntent().getExtras().getString("DoAgain");
        // Any non-empty DoAgain, whatever its content, is sent as "Y". For example, "N" becomes
        // "Y", while an absent or empty value sends null.
        if ("".equals(doAgain) || doAgain == null) {
            requestPractice(null);
        } else {
            requestPractice("Y");
        }
    }

    private void requestPractice(String doAgain) {
        mvpPresenter.getPractice(actId, taskId, doAgain);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("练习");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event is logged on every resume, not only on the first open.
        MobclickAgent.onEvent(getContext(), "DoTestEventID");
        MobclickAgent.onPageStart("练习");
        MobclickAgent.onResume(this);
    }
}
