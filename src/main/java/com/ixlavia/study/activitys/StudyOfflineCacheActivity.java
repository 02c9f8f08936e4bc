/*
 * Shows the current course's resources and downloads each one on a tap into "offline/<ACT_ID>.mp4"
 * under the app's root folder, showing progress in that resource's row. The presenter loads the
 * list and calls back showResources. That method marks every resource already stored under the
 * ACache key "CourseOffline" as downloaded. The adapter's per-resource state string is shared by
 * the tap handler, the download listener and the hint, and it decides whether a tap starts a
 * download. A finished download is appended to the stored list, so other screens can read it.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.OfflineResourceAdapter;
import com.ixlavia.study.bean.StudyOfflineActBean;
import com.ixlavia.study.mvp.offline.StudyOfflinePresenter;
import com.ixlavia.study.mvp.offline.StudyOfflineView;
import com.jaeger.library.StatusBarUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线缓存: the course's resources, each downloaded with a tap and then listed (ACache
 * "CourseOffline") by the offline manager, which the right button opens.
 */
public class StudyOfflineCacheActivity extends MvpActivity<StudyOfflinePresenter> implements StudyOfflineView {
    TextView loadHint;
    TextView txtModule;
    RecyclerView recyclerView;
    LinearLayout backLayout;
    Button rightBtn;
    /**
     * Holds the list and a state string per ACT_ID: null when never tried, "0%" to "100%" while
     * downloading, "已下载" when done and "下载失败" after an error. download and showHint both read this
     * state.
     */
    private OfflineResourceAdapter adapter;
    /**
     * Created on the first showLoading and reused by later calls.
     */
    private WaitDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_offline_cache);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.title)).setText("离线缓存");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OfflineResourceAdapter();
        // A tap starts that row's download. download itself ignores rows that are already done or
        // in progress.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                download(adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
        // The presenter answers through showResources, or through getDataFail on error.
        mvpPresenter.loadResources();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.rightBtn) {
            openActivity(StudyOfflineCacheManagerActivity.class);
        }
    }

    @Override
    public void showResources(List<StudyOfflineActBean> resources) {
        adapter.setNewData(resources);
        // The header shows the course of the first resource, and stays blank when the list is
        // empty.
        txtModule.setText(resources.isEmpty() ? "" : resources.get(0).getCOURSE_NAME());
        // Resources already stored count as downloaded, so they show in the hint and a tap on them
        // does nothing.
        for (StudyOfflineActBean act : cached()) {
            adapter.setState(act.getACT_ID(), "已下载");
        }
        showHint();
    }

    private void showHint() {
        int done = 0;
        for (StudyOfflineActBean act : adapter.getData()) {
            // Example: 5 resources, 2 of them with state 已下载, give the text 共5个资源，已下载2个，点击资源下载.
            done += "已下载".equals(adapter.getState(act.getACT_ID())) ? 1 : 0;
        }
        loadHint.setText("共" + adapter.getData().size() + "个资源，已下载" + done + "个，点击资源下载");
    }

    /** Downloads the resource into the app's folder, unless it is there or on its way. */
    private void download(final StudyOfflineActBean act) {
        // Only a resource never tried, or one that failed, goes on; a retry after 下载失败 starts
        // over.
        if (adapter.getState(act.getACT_ID()) != null && !"下载失败".equals(adapter.getState(act.getACT_ID()))) {
            return;
        }
        // The state is set before the task starts, so a second tap during the download returns
        // early.
        adapter.setState(act.getACT_ID(), "0%");
        // StudyVideoActivity checks this same path to play a lesson from its file.
        File file = new File(BaseApplication.getRootDir(), "offline/" + act.getACT_ID() + ".mp4");
        FileDownloader.getImpl().create(act.getRESOURCE_URL()).setPath(file.getAbsolutePath()).setListener(new FileDownloadSampleListener() {
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // When the length is unknown (totalBytes not above 0), the state keeps its last
                // value.
                if (totalBytes > 0) {
                    // Long arithmetic keeps soFarBytes*100 from overflowing an int past about 21
                    // MB. Example: 5,000,000 of 20,000,000 bytes gives 25%.
                    adapter.setState(act.getACT_ID(), soFarBytes * 100L / totalBytes + "%");
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Reads the stored list again and appends to it, so entries of other courses are
                // kept.
                List<StudyOfflineActBean> acts = cached();
                acts.add(act);
                ACache.get(getContext()).put("CourseOffline", new Gson().toJson(acts));
                adapter.setState(act.getACT_ID(), "已下载");
                showHint();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // The failed state lets the next tap retry the download.
                adapter.setState(act.getACT_ID(), "下载失败");
                ToastTool.showToast("下载失败：" + act.getACT_NAME(), 0);
            }
        }).start();
    }

    /** The resources downloaded so far, of every course. */
    private List<StudyOfflineActBean> cached() {
        String json = ACache.get(getContext()).getAsString("CourseOffline");
        // When nothing is stored yet, this returns an empty, mutable list that completed can
        // append to.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<StudyOfflineActBean>>() {
        }.getType());
    }

    @Override
    protected StudyOfflinePresenter createPresenter() {
        return new StudyOfflinePresenter(this);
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
