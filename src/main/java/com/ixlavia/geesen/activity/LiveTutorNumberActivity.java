/*
 * Lists the members of one live class. onCreate binds the views with ButterKnife, reads the
 * BeanLiveInfo extra, writes its tutor count into the title label, and gives the member items to a
 * TutorNumberAdapter shown in a vertical RecyclerView. The back icon closes the screen.
 */
package com.ixlavia.geesen.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.adapter.TutorNumberAdapter;
import com.ixlavia.geesen.bean.BeanLiveInfo;
import com.jaeger.library.StatusBarUtil;

/**
 * The people who took part in a live class (extra "beanLiveInfo"): how many, and each one's
 * picture and name.
 */
public class LiveTutorNumberActivity extends BaseActivity {
    @BindView(R.id.ll_back_icon)
    LinearLayout backIcon;
    @BindView(R.id.rl_video_title)
    RelativeLayout rlVideoTitle;
    @BindView(R.id.tv_name)
    TextView tvNumber;
    @BindView(R.id.recylerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_tutor_number);
        // Must follow setContentView, since binding looks up views in the layout just set; the
        // bound fields are null before this call.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        BeanLiveInfo liveInfo = getIntent().getParcelableExtra("beanLiveInfo");
        // The count shown comes from tutorCount, not from the size of the member list, so the two
        // can differ.
        tvNumber.setText("辅导人数：" + liveInfo.getTutorCount() + "人");
        TutorNumberAdapter adapter = new TutorNumberAdapter();
        adapter.setNewData(liveInfo.getMembers().getItems());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.ll_back_icon)
    void onClick() {
        finish();
    }
}
