/*
 * Shows the signed-in user's photo and name, and opens one of four screens from the profile,
 * notice, deal and setting rows. The layout is inflated and bound once and then reused. User info
 * is drawn when the view is first created and again on every onStart, so a user changed in
 * CurrentUser while another screen was open is shown on return. All four rows go through onClick,
 * which picks the screen by view id.
 */
package com.ixlavia.oucpro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.ImageLoaderUtil;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.oucpro.activity.OucProMyDealActivity;
import com.ixlavia.oucpro.activity.OucProNoticeActivity;
import com.ixlavia.oucpro.activity.OucProSettingActivity;
import com.ixlavia.oucpro.activity.OucProUserInfoActivity;
import com.ixlavia.oucpro.bean.OucProUserBean;
import com.ixlavia.oucpro.CurrentUser;
import com.gzedu.guokai.zy.R;

public class OucProMeFragment extends Fragment {

    private View rootView;
    @BindView(R.id.woIcon)
    CircleImageView woIcon;
    @BindView(R.id.woName)
    TextView woName;
    @BindView(R.id.wo)
    RelativeLayout wo;
    @BindView(R.id.notice)
    RelativeLayout notice;
    @BindView(R.id.setting)
    RelativeLayout setting;

    private void initData() {
        showUserInfo();
    }

    /**
     * A null user changes nothing, and a blank photo or name leaves the current image or text as
     * it is, so old values are not wiped.
     */
    private void showUserInfo() {
        OucProUserBean user = CurrentUser.getInstance().getUser();
        if (user != null){
            if (!TextUtils.isEmpty(user.getPHOTO())){
                ImageLoaderUtil.loadImage(user.getPHOTO(), woIcon);
            }
            if (!TextUtils.isEmpty(user.getUSERNAME())){
                woName.setText(user.getUSERNAME());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Also runs after the first onCreateView, so on first display the user info is drawn
        // twice.
        showUserInfo();
    }

    /**
     * deal has no field in this class; only its click is bound.
     */
    @OnClick({R.id.wo, R.id.notice, R.id.deal, R.id.setting})
    public void onClick(View view) {
        // Each id starts a new activity; an id not listed does nothing.
        switch (view.getId()) {
            case R.id.wo:
                startActivity(new Intent(getContext(), OucProUserInfoActivity.class));
                break;
            case R.id.notice:
                startActivity(new Intent(getContext(), OucProNoticeActivity.class));
                break;
            case R.id.deal:
                startActivity(new Intent(getContext(), OucProMyDealActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(getContext(), OucProSettingActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated view reuses rootView after removing it from its old parent, so the bindings
        // and the click listeners stay in place.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.oucpro_fragment_me,container,false);
            ButterKnife.bind(this,rootView);
            initData();
        }
        return rootView;
    }

}
