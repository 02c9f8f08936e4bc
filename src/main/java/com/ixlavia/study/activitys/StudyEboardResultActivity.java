/*
 * Shows the outcome of an e-board activity. onCreate reads the activity, task, type, open mode,
 * title and progress values from the launching intent, sets up the views, then asks the presenter
 * for the result of actId and actType. The presenter reports back through showLoading and
 * hideLoading, then showResult or getDataFail. showResult marks the header as done or not done and
 * fills the list, and the redo button relaunches StudyEboardActivity with the saved values and
 * closes this screen.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.eboard.EboardResultAdapter;
import com.ixlavia.study.bean.StudyEboardResultBean;
import com.ixlavia.study.mvp.eboardresult.StudyEboardResultPresenter;
import com.ixlavia.study.mvp.eboardresult.StudyEboardResultView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

public class StudyEboardResultActivity extends MvpActivity<StudyEboardResultPresenter> implements StudyEboardResultView {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.doneIcon)
    IconTextView doneIcon;
    @BindView(R.id.doneText)
    TextView doneText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.doaginBtn)
    Button doaginBtn;
    @BindView(R.id.continueBtn)
    Button continueBtn;

    @BindView(R.id.courseName)
    TextView courseName;


    private EboardResultAdapter adapter;
    private WaitDialog waitDialog;

    /**
     * actId and actType key the result query; taskId, openType, pageTitle and progress are kept
     * only to be forwarded when the activity is redone.
     */
    private String actId;
    private String actType;
    private String taskId;
    private int openType;
    private String pageTitle;
    private String progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_eboardresult);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        // Views must be bound before initViews touches title, courseName and recyclerView,
        // otherwise those fields are still null.
        ButterKnife.bind(this);
        actId = getIntent().getExtras().getString("ActId");
        taskId = getIntent().getExtras().getString("TaskId");
        actType = getIntent().getExtras().getString("ActType");

        openType = getIntent().getExtras().getInt("OpenType");
        pageTitle = getIntent().getExtras().getString("Title");
        progress = getIntent().getExtras().getString("Progress");
        // initViews has to run before loadData so the adapter already exists when the presenter
        // calls showResult.
        initViews();
        loadData();

    }


    @Override
    public void onPause() {
        super.onPause();
        // Page tracking: onPageEnd here pairs with onPageStart in onResume under the same page
        // name.
        MobclickAgent.onPageEnd("Board结果界面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Board结果界面");
        MobclickAgent.onResume(this);
    }

    private void initViews() {
        title.setText("结果");
        courseName.setText("完成情况");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EboardResultAdapter();
        recyclerView.setAdapter(adapter);

    }

    private void loadData() {
        // The result comes back through the view callbacks showResult or getDataFail rather than
        // as a return value.
        mvpPresenter.loadResult(actId, actType);
    }

    @OnClick({R.id.back_layout, R.id.doaginBtn, R.id.continueBtn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_layout) {
            finish();
        } else if (id == R.id.doaginBtn) {
            Bundle bundle = new Bundle();
            bundle.putString("ActId", actId);
            // The type is fixed to the constant "BACT014" instead of forwarding actType, so the
            // relaunched screen always receives that value.
            bundle.putString("ActType", "BACT014");
            bundle.putString("TaskId", taskId);

            bundle.putInt("OpenType", openType);
            bundle.putString("Title", pageTitle);
            bundle.putString("Progress", progress);
            // DoAgain is true only when progress is exactly "Y"; for example "N" gives false.
            if (progress.equals("Y")) {
                bundle.putBoolean("DoAgain", true);
            } else {
                bundle.putBoolean("DoAgain", false);
            }
            openActivity(StudyEboardActivity.class, bundle);
            // Closing this screen means going back from the relaunched activity does not return to
            // this old result.
            finish();

        } else if (id == R.id.continueBtn) {
            // Continue just closes the screen, the same as the back layout.
            finish();

        }
    }

    @Override
    public void showResult(StudyEboardResultBean result) {
        // Only "Y" and "N" change the header; any other value leaves doneIcon and doneText as the
        // layout defines them.
        if (result.getIsSuccess().equals("Y")) {
            doneIcon.setText("G");
            doneIcon.setTextColor(Color.parseColor("#4796ef"));
            doneText.setText("已完成");
            doneText.setTextColor(Color.parseColor("#4796ef"));
        } else if (result.getIsSuccess().equals("N")) {
            doneIcon.setText("A");
            doneIcon.setTextColor(Color.parseColor("#ff7043"));
            doneText.setText("未完成");
            doneText.setTextColor(Color.parseColor("#ff7043"));
        }
        // A null or empty item list leaves whatever the adapter already holds instead of clearing
        // it.
        if (result.getItems() != null && result.getItems().size() != 0) {
            adapter.setNewData(result.getItems());
        }
    }

    @Override
    protected StudyEboardResultPresenter createPresenter() {
        return new StudyEboardResultPresenter(this);
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused, and touching outside cannot dismiss it, so it
        // stays up until hideLoading closes it.
        if (null == waitDialog) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never ran or the dialog is already hidden.
        if (null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
