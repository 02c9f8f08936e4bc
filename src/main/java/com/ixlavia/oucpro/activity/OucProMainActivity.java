/*
 * Hosts the two main tabs, courses and me, in a FragmentTabHost whose selection is driven by a
 * RadioGroup. tabButtonIds and tabFragments are parallel arrays: index i pairs a radio button with
 * the fragment class added as tab i. selectTab keeps the host and the radio group on the same
 * index. onCreate binds views, builds the tabs, disables swipe-back and asks UpdatePresenter to
 * check for an update. The back key needs two presses within two seconds to finish the activity.
 */
package com.ixlavia.oucpro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.oucpro.fragment.OucProCourseFragment;
import com.ixlavia.oucpro.fragment.OucProMeFragment;
import com.ixlavia.oucpro.mvp.update.UpdatePresenter;
import com.ixlavia.oucpro.mvp.update.UpdateView;
import com.gzedu.guokai.zy.R;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

public class OucProMainActivity extends MvpActivity<UpdatePresenter> implements UpdateView {

    /**
     * Index of the selected tab. It starts at the course tab, and onClick sets it before each call
     * to selectTab.
     */
    private int currentTab = 0;

    @BindView(R.id.tab_rb_course)
    RadioButton tabRbCourse;
    @BindView(R.id.tab_rb_me)
    RadioButton tabRbMe;
    private FragmentTabHost tabHost;
    private RadioGroup tabGroup;

    /**
     * Must keep the same order and length as tabFragments, because selectTab uses one index for
     * both.
     */
    private final int[] tabButtonIds = new int[]{
            R.id.tab_rb_course,
            R.id.tab_rb_me,
    };
    private final Class[] tabFragments = new Class[]{
            OucProCourseFragment.class,
            OucProMeFragment.class,
    };

    private void selectTab(int index) {
        // Clamps out-of-range indices; with two tabs, -1 becomes 0 and 5 becomes 1.
        if (index < 0) index = 0;
        if (index >= tabButtonIds.length) index = tabButtonIds.length - 1;
        tabHost.setCurrentTab(index);
        tabGroup.check(tabButtonIds[index]);
    }

    private void initTabs() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabGroup = (RadioGroup) findViewById(R.id.tab_rg_menu);
        // setup must run before addTab. realtabcontent is the container each tab's fragment is
        // placed in.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        for (int i = 0, length = tabFragments.length; i < length; i++) {
            // Each tab's tag and indicator are its index as text, "0" and "1".
            TabHost.TabSpec spec = tabHost.newTabSpec("" + i).setIndicator("" + i);
            tabHost.addTab(spec, tabFragments[i], null);
        }

        selectTab(currentTab);
    }

    @OnClick({R.id.tab_rb_course, R.id.tab_rb_me})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tab_rb_course:
                currentTab = 0;
                selectTab(currentTab);
                break;
            case R.id.tab_rb_me:
                currentTab = 1;
                selectTab(currentTab);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oucpro_activity_main);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        initTabs();
        setSwipeBackEnable(false);
        mvpPresenter.checkUpdate(this,false);
    }

    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled;
        // Every back press is consumed. A press more than 2000 ms after the recorded time shows a
        // toast and records the new time, and a press within 2000 ms finishes the activity. For
        // example, presses at t=0 and t=1500 exit, while t=0 and t=2500 prompt again.
        // lastBackPressTime starts at 0, so the first press prompts.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 获取当前的系统时间
            long currentTime = System.currentTimeMillis();

            // 如果两次按下返回键的时间间隔大于 2 秒，则提示再按一次退出
            if ((currentTime - lastBackPressTime) > 2000) {
                Toast.makeText(this, "在按一次退出", Toast.LENGTH_SHORT).show();
                // 更新最后一次按下返回键的时间
                lastBackPressTime = currentTime;
            } else {
                // 如果两次按下返回键的时间间隔小于 2 秒，则退出应用
                finish();

            }
            handled = true;
        } else {
            // Keys other than back get the default handling.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected UpdatePresenter createPresenter() {
        return new UpdatePresenter(this);
    }

    /**
     * These callbacks are left empty, so the update check shows no error or loading UI on this
     * screen.
     */
    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主界面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("主界面");
        MobclickAgent.onResume(this);
    }
}
