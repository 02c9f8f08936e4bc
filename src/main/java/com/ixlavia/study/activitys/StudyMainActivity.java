/*
 * Main screen of the study platform. It shows four fragments in a FragmentTabHost and switches
 * between them with a radio group. It also copies saved course and user settings into the static
 * fields of OptionLabels, then asks the presenter to log in. The activity is registered on
 * EventBus from onCreate until onDestroy, so a MonitorLogoutEvent makes the presenter log out; the
 * back key also logs out and then finishes the activity.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.mvp.main.StudyMainPresenter;
import com.ixlavia.study.mvp.main.StudyMainView;
import com.ixlavia.study.event.MonitorLogoutEvent;
import com.ixlavia.study.fragment.StudyCourseFragment;
import com.ixlavia.study.fragment.StudySituationFragment;
import com.ixlavia.study.fragment.StudyTeacherFragment;
import com.ixlavia.study.fragment.StudyToolFragment;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 学习平台主界面
 */

public class StudyMainActivity extends MvpActivity<StudyMainPresenter> implements StudyMainView {
    private RadioGroup radioGroup;
    private FragmentTabHost tabHost;
    /**
     * The order of this array sets the tab indexes 0 to 3 that the radio group listener uses, so
     * reordering it changes which fragment each button opens.
     */
    private final Class fragmentClasses[] = new Class[]{StudyCourseFragment.class,
            StudyToolFragment.class, StudySituationFragment.class, StudyTeacherFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_main);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);

        // Pairs with unregister in onDestroy; without it the default bus would keep a reference to
        // this activity after it is destroyed.
        EventBus.getDefault().register(this);

        // initPreferences runs before initTabs, so OptionLabels holds the saved values before any
        // tab exists.
        initPreferences();

        initTabs();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MonitorLogoutEvent event) {
        mvpPresenter.logout();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initPreferences() {
        //从偏好设置读取并缓存课程与用户数据
        OptionLabels.classId = PreferencesUtils.getString(getContext(), "CLASS_ID");
        OptionLabels.termCourseId = PreferencesUtils.getString(getContext(), "TERMCOURSE_ID");
        OptionLabels.courseId = PreferencesUtils.getString(getContext(), "COURSE_ID");
        OptionLabels.userId = PreferencesUtils.getString(getContext(), "USER_ID");
        OptionLabels.userName = PreferencesUtils.getString(getContext(), "USER_NAME");
        // EEFlag falls back to true when it was never saved; the string reads pass no default
        // here.
        OptionLabels.eeTalkingEnabled = PreferencesUtils.getBoolean(getContext(), "EEFlag", true);
        OptionLabels.courseName = PreferencesUtils.getString(getContext(), "COURSE_NAME");
        OptionLabels.chooseId = PreferencesUtils.getString(getContext(), "CHOOSE_ID");
        OptionLabels.typeId = PreferencesUtils.getString(getContext(), "TYPE_ID");
        OptionLabels.appId = PreferencesUtils.getString(getContext(), "APP_ID");
        mvpPresenter.login(getContext());
    }

    private void initTabs() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before addTab; the fragments are placed in the realtabcontent container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        for (int i = 0, size = fragmentClasses.length; i < size; i++) {
            // The tag and the indicator are the index as a string, for example "2" for
            // StudySituationFragment.
            TabHost.TabSpec spec = tabHost.newTabSpec("" + i).setIndicator("" + i);
            tabHost.addTab(spec, fragmentClasses[i], null);
        }

        radioGroup = (RadioGroup) findViewById(R.id.tab_rg_menu);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves the current tab unchanged.
                if (checkedId == R.id.tab_rb_course) {
                    tabHost.setCurrentTab(0);
                } else if (checkedId == R.id.tab_rb_tool) {
                    tabHost.setCurrentTab(1);
                } else if (checkedId == R.id.tab_rb_condition) {
                    tabHost.setCurrentTab(2);
                } else if (checkedId == R.id.tab_rb_teacher) {
                    tabHost.setCurrentTab(3);
                }
            }
        });

        // Opens the course tab; this call does not change which radio button is checked.
        tabHost.setCurrentTab(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling in super does not run as
        // well; logout is requested before finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mvpPresenter.logout();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The loading and failure callbacks of StudyMainView do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    protected StudyMainPresenter createPresenter() {
        return new StudyMainPresenter(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("学习主界面");

        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("学习主界面");
        MobclickAgent.onResume(this);
        // A custom event is counted on every resume, not only on the first entry.
        MobclickAgent.onEvent(getContext(), "EnterStudyPlatformEventID");

    }

}
