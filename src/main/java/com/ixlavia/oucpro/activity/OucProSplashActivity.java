/*
 * Splash screen that fades in its root layout and then routes the user onward. When the fade ends,
 * it opens the main screen if a stored user with a non-empty state exists, and the login screen
 * otherwise. It then finishes itself.
 */
package com.ixlavia.oucpro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.oucpro.CurrentUser;
import com.ixlavia.oucpro.bean.OucProUserBean;
import com.gzedu.guokai.zy.R;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

public class OucProSplashActivity extends BaseActivity {
    @BindView(R.id.splash)
    LinearLayout splash;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oucpro_activity_splash);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        // Fades from 10% to full opacity over 3000 ms; routing waits for the whole fade to finish.
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(3000);//设置动画持续时间
        splash.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                OucProUserBean user = CurrentUser.getInstance().getUser();
                // A user without a state is treated the same as no user and sent to login. After
                // logout the user is null, which also leads to login.
                if (user == null || TextUtils.isEmpty(user.getState())) {
                    openActivity(OucProLoginActivity.class);
                } else {
                    openActivity(OucProMainActivity.class);
                }
                // Finishing removes the splash screen from the back stack, so pressing back on the
                // next screen does not return here.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("闪屏页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("闪屏页");
        MobclickAgent.onResume(this);
    }
}
