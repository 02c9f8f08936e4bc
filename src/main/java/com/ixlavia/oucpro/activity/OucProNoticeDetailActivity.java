/*
 * Shows a single notice. On creation it reads the user and notice ids from the intent extras and
 * asks the presenter for that notice. showNoticeDetail then puts the notice's title, date and
 * rich-text content on the screen. Loading and failure are reported through a wait dialog and a
 * toast. Each time the screen stops, it posts a NoticeEvent so the notice list redraws with the
 * item it marked as read.
 */
package com.ixlavia.oucpro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.oucpro.bean.OucProNoticeDatailBean;
import com.ixlavia.oucpro.event.NoticeEvent;
import com.ixlavia.oucpro.notice.NoticeDetailPresenter;
import com.ixlavia.oucpro.notice.NoticeDetailView;
import com.gzedu.guokai.zy.R;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

public class OucProNoticeDetailActivity extends MvpActivity<NoticeDetailPresenter> implements NoticeDetailView {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_detail_date)
    TextView tvDetailDate;
    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;
    private WaitDialog loadingDialog;

    @OnClick({R.id.back_layout})
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oucpro_activity_noticedetail);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        title.setText("公告详情");
        // Must run after ButterKnife.bind, because the result callback writes into the bound
        // TextViews.
        loadNotice();
    }


    private void loadNotice() {
        // These keys must match the ones OucProNoticeActivity puts in its bundle.
        String userid = getIntent().getExtras().getString("UserId");
        String noticeId = getIntent().getExtras().getString("NoticeId");
        // The presenter takes the notice id first and the user id second, which is the reverse of
        // the order in which they are read.
        mvpPresenter.loadNoticeDetail(noticeId, userid);
    }

    @Override
    protected NoticeDetailPresenter createPresenter() {
        return new NoticeDetailPresenter(this);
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
    public void showNoticeDetail(OucProNoticeDatailBean oucProNoticeDatailBean) {
        // Each field is written only when it is non-empty, so a missing title, content or date
        // leaves whatever the layout already shows.
        if (!TextUtils.isEmpty(oucProNoticeDatailBean.getBULLETIN_TITLE())) {
            tvDetailTitle.setText(oucProNoticeDatailBean.getBULLETIN_TITLE());
        }
        if (!TextUtils.isEmpty(oucProNoticeDatailBean.getBULLETIN_CONTENT())) {

            // RichText parses the content string as rich-text markup and renders it into the
            // TextView, instead of showing the raw tags.
            RichText.from(oucProNoticeDatailBean.getBULLETIN_CONTENT())

                    .into(tvDetailContent);
        }
        if (!TextUtils.isEmpty(oucProNoticeDatailBean.getCREATED_DT())) {
            tvDetailDate.setText(oucProNoticeDatailBean.getCREATED_DT());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("公告详情");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("公告详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        // onStop runs both when returning to the list and when the app goes to the background, so
        // the event can be posted more than once. The list's handler only redraws, so a repeated
        // event just redraws again.
        super.onStop();
        //通知列表页刷新

        EventBus.getDefault().post(new NoticeEvent());

    }


}
