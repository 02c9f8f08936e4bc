/*
 * Shows downloaded offline course material grouped by course. onCreate sets the layout, binds
 * views and calls loadCourses. That method reads a JSON list of activity records cached under
 * "CourseOffline" and groups them by course ID into parent rows with child lists. It hands these
 * to CourseOfflineAdapter for an ExpandableListView and expands every group. A header shows the
 * summed download size and the free space on the data partition, both passed through formatSize.
 * Analytics page start and end calls bracket each resume and pause.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.CourseOfflineAdapter;
import com.ixlavia.study.bean.StudyOfflineActBean;
import com.ixlavia.study.bean.StudyOfflineCourseInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyOfflineCacheManagerActivity extends BaseActivity {

    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.employSize)
    TextView employSize;
    @BindView(R.id.offlineCacheList)
    ExpandableListView offlineCacheList;
    CourseOfflineAdapter adapter;

    /**
     * Picks the unit from the thresholds, divides, and rounds to a whole number with pattern "#"
     * (DecimalFormat's default half-even rounding). For example, 1536 gives 1536/1024 = 1.5 and
     * becomes "2K", while 2560 gives 2.5 and also becomes "2K". Sizes below 1024, including
     * negatives, stay in bytes.
     */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("#");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }

    private void loadCourses() {

        List<StudyOfflineActBean> acts;
        String json = ACache.get(getContext()).getAsString("CourseOffline");
        // A missing or empty cache entry gives an empty list, so no groups are shown and the
        // downloaded size reads 0B.
        if (TextUtils.isEmpty(json)) {
            acts = new ArrayList<>();
        } else {
            Gson gson = new Gson();
            acts = gson.fromJson(json, new TypeToken<List<StudyOfflineActBean>>() {
            }.getType());
        }

        List<StudyOfflineCourseInfoBean> courseList = new ArrayList<>();
        int courseSize = 0;
        if (acts.size() > 0) {
            // The first record's course is added up front. When the loop reaches m = 0 it finds
            // that course already present, so it is not added twice. Groups keep the order in
            // which courses first appear.
            courseList.add(new StudyOfflineCourseInfoBean(acts.get(0).getCOURSE_ID(), acts.get(0).getCOURSE_NAME()));
            for (int m = 0; m < acts.size(); m++) {
                // Every record adds to the total, including records whose course is already
                // listed.
                courseSize = courseSize + acts.get(m).getResoureceSize();
                boolean isNew = true;
                // Linear scan over the courses seen so far. For IDs A, B, A this yields the groups
                // [A, B].
                for (int k = 0; k < courseList.size(); k++) {
                    if (acts.get(m).getCOURSE_ID().equals(courseList.get(k).getCOURSE_ID())) {
                        isNew = false;
                    }
                }
                if (isNew) {
                    courseList.add(new StudyOfflineCourseInfoBean(acts.get(m).getCOURSE_ID(),
                            acts.get(m).getCOURSE_NAME()));
                }
            }
        }

        // Keys are positions in courseList, so child list i belongs to courseList.get(i). For A,
        // B, A, key 0 holds both A records and key 1 holds the B record.
        Map<Integer, List<StudyOfflineActBean>> childs = new HashMap<>();
        for (int i = 0; i < courseList.size(); i++) {
            List<StudyOfflineActBean> child = new ArrayList<>();
            for (int j = 0; j < acts.size(); j++) {
                if (courseList.get(i).getCOURSE_ID().equals(acts.get(j).getCOURSE_ID())) {
                    child.add(acts.get(j));
                }
            }
            childs.put(i, child);
        }

        //已下载课件容量大小
        employSize.setText("已下载课程" + formatSize(courseSize)
                + "，可用空间" + formatSize(getAvailableStorage()));

        adapter = new CourseOfflineAdapter(getApplicationContext(), courseList, childs);
        offlineCacheList.setAdapter(adapter);
        // Right after setAdapter every group is collapsed, so the flat count equals the number of
        // groups. It is read once, before any expansion changes it.
        int count = offlineCacheList.getCount();
        for (int i = 0; i < count; i++) {
            offlineCacheList.expandGroup(i);
        }
    }

    /**
     * Free bytes equal available blocks times block size for the partition holding the data
     * directory. Both values are held as long, so the product is computed in long arithmetic.
     */
    private long getAvailableStorage() {
        String dir = Environment.getDataDirectory().getPath();
        StatFs statFs = new StatFs(dir);
        long blockSize = statFs.getBlockSize();
        long blocks = statFs.getAvailableBlocks();
        return blocks * blockSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_offline_manage);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        // Binding must follow setContentView and come before title and the views used in
        // loadCourses are touched.
        ButterKnife.bind(this);

        this.title.setText("离线管理");
        loadCourses();
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd("离线管理");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("离线管理");
        MobclickAgent.onResume(this);
    }
}
