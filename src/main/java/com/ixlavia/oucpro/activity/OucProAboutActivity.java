/*
 * Shows the About screen with a fixed title and the app version, colours the status bar, closes
 * when the back layout is clicked, and reports page start and end to the analytics agent.
 * ButterKnife binds the views in onCreate, so showVersionInfo must run after bind.
 */
package com.ixlavia.oucpro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.utils.PhoneInfomation;
import com.gzedu.guokai.zy.R;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

public class OucProAboutActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_vserion)
    TextView txtVserion;

    private void showVersionInfo() {
        title.setText("关于我们");
        // The version string comes from PhoneInfomation and is shown after the "当前版本：" label.
        String appVersion = PhoneInfomation.getAppVersion();
        txtVserion.setText("当前版本：" + appVersion);
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oucpro_activity_aboutus);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);

        showVersionInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same page name, "关于我们", so the two events pair up.
        // onPause makes the matching calls in the same order.
        MobclickAgent.onPageStart("关于我们");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("关于我们");
        MobclickAgent.onPause(this);
    }
}
