/*
 * Shows the signed-in user's profile as a read-only screen. onCreate inflates the layout, binds
 * the annotated views, tints the status bar and then calls initView, which locks every editable
 * control before showUserInfo fills them. The data comes from the shared CurrentUser singleton,
 * which LoginPresenter fills after a successful login. Any blank value is skipped, so that field
 * keeps whatever the layout shows. onResume and onPause report page timing to the analytics agent
 * as a pair.
 */
package com.ixlavia.oucpro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.ImageLoaderUtil;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.oucpro.CurrentUser;
import com.ixlavia.oucpro.bean.OucProUserBean;
import com.gzedu.guokai.zy.R;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class OucProUserInfoActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.woIcon)
    CircleImageView woIcon;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.sexLayout)
    RelativeLayout sexLayout;
    @BindView(R.id.birthdayLayout)
    RelativeLayout birthdayLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oucpro_activity_userinfo);
        // Binding must follow setContentView because it looks up views in the inflated layout, and
        // initView needs these fields to be non-null.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);

        initView();
    }

    private void initView() {
        title.setText("个人资料");
        // Disabling the edit texts and making the sex and birthday rows unclickable keeps the
        // screen display-only.
        name.setEnabled(false);
        sexLayout.setClickable(false);
        birthdayLayout.setClickable(false);
        phone.setEnabled(false);

        showUserInfo();
    }

    private void showUserInfo() {
        // If no user is held, the method returns without touching any view.
        OucProUserBean bean = CurrentUser.getInstance().getUser();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getPHOTO())) {
                ImageLoaderUtil.loadImage(bean.getPHOTO(), woIcon);
            }
            if (!TextUtils.isEmpty(bean.getUSERNAME())) {
                name.setText(bean.getUSERNAME());
            }
            if (!TextUtils.isEmpty(bean.getSEX())) {
                // Codes "0", "1" and "2" map to the unknown, male and female labels. Any other
                // non-empty code leaves the sex text as the layout set it.
                if (bean.getSEX().equals("0")) {
                    sex.setText("未知");
                } else if (bean.getSEX().equals("1")) {
                    sex.setText("男");
                } else if (bean.getSEX().equals("2")) {
                    sex.setText("女");
                }
            }
            if (!TextUtils.isEmpty(bean.getHANDSET())) {
                phone.setText(bean.getHANDSET());
            }
            if (!TextUtils.isEmpty(bean.getBIRTHDAY())) {
                birthday.setText(bean.getBIRTHDAY());

                int nowYear = Calendar.getInstance().get(Calendar.YEAR);
                // The age is the current calendar year minus the first four characters of the
                // birthday, so month and day are ignored. A value shorter than four characters
                // throws StringIndexOutOfBoundsException, and non-digit characters throw
                // NumberFormatException.
                int year = Integer.parseInt(bean.getBIRTHDAY().substring(0, 4));
                age.setText("" + (nowYear - year));
            }
        }
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that onResume started under the same page name, so both names must
        // stay identical.
        MobclickAgent.onPageEnd("用户信息");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("用户信息");
        MobclickAgent.onResume(this);
    }
}
