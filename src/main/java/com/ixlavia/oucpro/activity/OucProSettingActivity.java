/*
 * Settings screen with a persistent toggle, an update check, an about page and logout. The
 * toggle's state is read from and written to the boolean preference FrameDrop. Logout first asks
 * for confirmation in a two-button dialog. On the right button it wipes the preferences, the
 * ACache store and the current user, opens the login screen, and closes both the main screen and
 * this one. The update check is handed to UpdatePresenter, which reports back through the loading
 * and failure callbacks.
 */
package com.ixlavia.oucpro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.oucpro.CurrentUser;
import com.ixlavia.oucpro.OucProApplication;
import com.ixlavia.oucpro.mvp.update.UpdatePresenter;
import com.ixlavia.oucpro.mvp.update.UpdateView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.gzedu.guokai.zy.R;
import com.jaeger.library.StatusBarUtil;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.umeng.analytics.MobclickAgent;

public class OucProSettingActivity extends MvpActivity<UpdatePresenter> implements UpdateView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.checkupdate)
    RelativeLayout checkupdate;
    @BindView(R.id.aboutus)
    RelativeLayout aboutus;
    private WaitDialog loadingDialog;
    @BindView(R.id.switchButton)
    ShSwitchView switchButton;
    @BindView(R.id.logout)
    Button logout;

    /**
     * One handler serves all four ids, so every view listed here needs a case in the switch. An id
     * without a case does nothing.
     */
    @OnClick({R.id.back_layout, R.id.checkupdate, R.id.aboutus, R.id.logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.checkupdate:
                mvpPresenter.checkUpdate(this, true);
                break;
            case R.id.aboutus:
                openActivity(OucProAboutActivity.class);
                break;
            case R.id.logout:
                showLogoutDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oucpro_activity_setting);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        initView();

    }

    private void initView() {
        title.setText("设置");
        // FrameDrop defaults to false when the preference has never been written, so the switch
        // starts in the off position on first use.
        if (PreferencesUtils.getBoolean(getContext(), "FrameDrop", false)) {
            switchButton.setOn(true);
        } else {
            switchButton.setOn(false);
        }
        // Each toggle is saved immediately; there is no separate save step.
        switchButton.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (isOn) {
                    PreferencesUtils.putBoolean(getContext(), "FrameDrop", true);
                } else {
                    PreferencesUtils.putBoolean(getContext(), "FrameDrop", false);
                }
            }
        });
    }

    public void showLogoutDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content("确定要退出当前账号吗？")
                .style(1)
                .titleTextSize(23)
                .show();

        // The listeners are attached after show(). Only the right button leads to logout; the left
        // button just closes the dialog.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {//left btn click listener
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {//right btn click listener
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        logout();
                    }
                });
    }

    /**
     * Stored data and the in-memory user are cleared before the login screen opens. Setting the
     * user to null means the splash screen's user check will send the next launch to login.
     */
    public void logout() {
        PreferencesUtils.clearData(getContext());
        ACache.get(OucProApplication.getAppContext()).clear();
        CurrentUser.getInstance().setUser(null);
        openActivity(OucProLoginActivity.class);
        // Closes the main screen through the base class's activity stack. finish() then closes
        // this screen, leaving the login screen on top.
        getActivityStack().finishActivitiesOf(OucProMainActivity.class);
        finish();
    }

    @Override
    protected UpdatePresenter createPresenter() {
        return new UpdatePresenter(this);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(this, R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("设置");
        MobclickAgent.onResume(this);
    }

}
