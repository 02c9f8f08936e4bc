/*
 * Shows an e-board's activities for the intent's ActId in a list that the presenter fills through
 * showBoard. 提交 sends the same ActId, and on success the presenter calls submitDone. submitDone
 * opens StudyEboardResultActivity with this screen's extras unchanged and finishes. A board whose
 * Progress is "Y" skips all of this in onCreate unless DoAgain is set.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyEboardActBean;
import com.ixlavia.study.eboard.EboardCatalogAdapter;
import com.ixlavia.study.mvp.eboard.StudyEboardPresenter;
import com.ixlavia.study.mvp.eboard.StudyEboardView;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

/**
 * An e-board: its activities with the user's standing in each, handed in with 提交 for the result.
 * A board already done opens on its result, unless it is opened again (DoAgain) to redo it.
 */
public class StudyEboardActivity extends MvpActivity<StudyEboardPresenter> implements StudyEboardView {
    /**
     * The extras are kept whole so that submitDone can forward them, Title and Progress included,
     * to the result screen.
     */
    private Bundle extras;
    private EboardCatalogAdapter adapter;
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // "Y".equals tolerates a missing Progress, and getBoolean returns false when DoAgain is
        // absent. Returning before setContentView means the adapter and views are never created
        // for a board that goes straight to its result.
        if ("Y".equals(extras.getString("Progress")) && !extras.getBoolean("DoAgain")) {
            submitDone();
            return;
        }
        setContentView(R.layout.study_activity_eboard);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ((TextView) findViewById(R.id.title)).setText(extras.getString("Title"));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EboardCatalogAdapter();
        recyclerView.setAdapter(adapter);
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mvpPresenter.submit(extras.getString("ActId"));
            }
        });
        // The load is requested only after the adapter is attached, so showBoard always has a list
        // to fill.
        mvpPresenter.loadBoard(extras.getString("ActId"));
    }

    @Override
    public void showBoard(List<StudyEboardActBean> acts) {
        adapter.setNewData(acts);
    }

    /** The result replaces the board. */
    @Override
    public void submitDone() {
        // openActivity receives the same extras that opened the board, so the result screen sees
        // the same ActId and Title.
        openActivity(StudyEboardResultActivity.class, extras);
        finish();
    }

    @Override
    protected StudyEboardPresenter createPresenter() {
        return new StudyEboardPresenter(this);
    }

    @Override
    public void showLoading() {
        // The wait dialog is created once and reused, and outside touches do not close it.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // The guard makes hideLoading harmless when no dialog exists or it is already hidden.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String msg) {
        // A failed load or submit only shows a toast; the board stays on screen so 提交 can be
        // tapped again.
        ToastTool.showToast(msg, 0);
    }
}
