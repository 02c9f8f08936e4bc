/*
 * Shows one live class passed in by the previous screen and sends each button to the next screen.
 * onCreate reads the BeanLiveInfo extra into liveInfo, fills the labels and makes this activity
 * the click listener of four views. onClick picks the target screen by view id and forwards the
 * same liveInfo, together with a mobile number read from CurrentUser at the moment of the click.
 */
package com.ixlavia.geesen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.bean.BeanLiveInfo;
import com.ixlavia.oucpro.CurrentUser;
import com.jaeger.library.StatusBarUtil;

/**
 * A live class (extra "beanLiveInfo") with the ways on: the live class (extra "LiveInfo"), its
 * replay (extra "data"), both titled by the course so that the visit is recorded with the logged-in
 * user's phone (extra "mobile"), and the people who took part (extra "beanLiveInfo").
 */
public class LiveTutorDeatilActivity extends BaseActivity implements View.OnClickListener {
    private BeanLiveInfo liveInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_tutor_detail);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        // The screen needs this extra: the label lines below call its getters directly.
        liveInfo = getIntent().getParcelableExtra("beanLiveInfo");
        ((TextView) findViewById(R.id.course)).setText("[在线辅导]" + liveInfo.getCourseName());
        ((TextView) findViewById(R.id.teacher)).setText("辅导老师：" + liveInfo.getTeacherName());
        ((TextView) findViewById(R.id.tv_starTime)).setText("辅导开始时间：" + liveInfo.getStartTime());
        ((TextView) findViewById(R.id.tv_overTime)).setText("辅导结束时间：" + liveInfo.getEndTime());
        ((TextView) findViewById(R.id.counts)).setText("辅导人数：" + liveInfo.getTutorCount() + "人 >");
        // The back icon and the three action buttons all go to onClick.
        for (int id : new int[]{R.id.ll_back_icon, R.id.live_enter, R.id.live_replay, R.id.live_members}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Null when no user is logged in; the null is then passed on as the mobile extra.
        String mobile = CurrentUser.getInstance().getUser() == null ? null : CurrentUser.getInstance().getUser().getHANDSET();
        if (id == R.id.live_enter) {
            startActivity(new Intent(this, LiveTutoringLiveActivity.class)
                    .putExtra("LiveInfo", liveInfo).putExtra("title", liveInfo.getCourseName()).putExtra("mobile", mobile));
        } else if (id == R.id.live_replay) {
            startActivity(new Intent(this, LiveVodActivity.class)
                    .putExtra("data", liveInfo).putExtra("title", liveInfo.getCourseName()).putExtra("mobile", mobile));
        } else if (id == R.id.live_members) {
            startActivity(new Intent(this, LiveTutorNumberActivity.class).putExtra("beanLiveInfo", liveInfo));
        } else {
            // Of the registered views, the only other id is the back icon, so this closes the
            // screen.
            finish();
        }
    }
}
