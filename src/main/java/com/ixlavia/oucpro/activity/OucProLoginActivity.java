/*
 * Drives the login screen through a LoginPresenter. onClick checks the account and password fields
 * and asks the presenter to log in, and the presenter answers through showLoading, hideLoading,
 * getDataFail and showLoginResult. A result state of "1" opens the main screen and closes this
 * one, while "2" shows an introduce dialog built from the result content. The activity registers
 * on EventBus in onCreate and unregisters in onDestroy, and an ActivationEvent reloads user info
 * for the account last submitted.
 */
package com.ixlavia.oucpro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.oucpro.bean.OucProGsonUserBean;
import com.ixlavia.oucpro.event.ActivationEvent;
import com.ixlavia.oucpro.mvp.login.LoginPresenter;
import com.ixlavia.oucpro.mvp.login.LoginView;
import com.ixlavia.oucpro.widget.OucProIntroduceDialog;
import com.gzedu.guokai.zy.R;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OucProLoginActivity extends MvpActivity<LoginPresenter> implements LoginView {

    /**
     * Kept from the last submit so that onEvent can reload user info for the same account after
     * activation. It is null until the first submit.
     */
    private String account;

    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_logo)
    ImageView mImgLogo;

    private WaitDialog waitDialog;
    private OucProIntroduceDialog introduceDialog;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void showLoginResult(OucProGsonUserBean userBean) {
        // The state is compared by calling equals on the constant, so a null state falls through.
        // Any state other than "1" or "2" leaves the screen unchanged and shows no message.
        if ("1".equals(userBean.getState())) {//成功
            ToastTool.showToast("登陆成功", 1);
            openActivity(OucProMainActivity.class);
            finish();
        } else if ("2".equals(userBean.getState())) {//未激活

            // The dialog is built once, from the first unactivated result's content, and then
            // reused, so later "2" results show the same dialog instance.
            if (introduceDialog == null)
                introduceDialog = OucProIntroduceDialog.newInstance(userBean.getCONTENT());
            introduceDialog.show(getSupportFragmentManager(), "introduce");
        }
    }

    @Override
    public void refreshUserInfo() {
        openActivity(OucProMainActivity.class);
        finish();
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        //登陆验证
        account = etAccount.getText().toString();
        // trim() is used only for the empty check. "  " is rejected, while " ab c " passes and
        // becomes "abc" below.
        if (TextUtils.isEmpty(account.trim())) {
            ToastTool.showToast("账号不能为空", 0);
            return;
        }
        String pass = etPassword.getText().toString();
        if (TextUtils.isEmpty(pass.trim())) {
            ToastTool.showToast("密码不能为空", 0);
            return;
        }

        // Removes every space, including inner ones, from both values before they are sent. Tabs
        // and other whitespace are kept.
        account = account.replace(" ", "");
        pass = pass.replace(" ", "");

        mvpPresenter.login(account, pass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oucpro_activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        // Registered here and unregistered in onDestroy, so onEvent can be delivered only while
        // this activity exists.
        EventBus.getDefault().register(this);
        txtTitle.setText(getResources().getString(R.string.app_name));
        // The logo is hidden only when the app name resource equals "中职网" exactly.
        if(getResources().getString(R.string.app_name).equals("中职网")){
            mImgLogo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivationEvent event) {
        //激活后账号已被激活，需要重新获取信息
        mvpPresenter.loadUserInfo(account);
        // Dismisses the dialog that showLoginResult opened for state "2", the only place
        // introduceDialog is assigned.
        introduceDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);
    }

    @Override
    public void showLoading() {
        // Created once and reused. Touching outside the dialog does not dismiss it.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this,R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (waitDialog != null && waitDialog.isShowing()) {

            waitDialog.dismiss();
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg,0);
    }
}
