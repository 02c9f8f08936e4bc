/*
 * Displays a course introduction as HTML in a WebView, running onCreate, then initWebView, then
 * loadIntro. loadIntro renders the "intro" intent extra directly. When that extra is empty, it
 * asks the presenter for the text instead. The answer arrives in onIntroLoaded, which writes it
 * back into the intent extra and calls loadIntro again, so both sources take the same rendering
 * path. showLoading and hideLoading share one wait dialog that is made on first use, and onDestroy
 * tears down the WebView.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.mvp.courseinfo.CourseInfoPresenter;
import com.ixlavia.study.mvp.courseinfo.CourseInfoView;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows a course introduction whose HTML arrives in the "intro" intent extra, or else from the
 * server.
 */
public class StudyCourseInfoActivity extends MvpActivity<CourseInfoPresenter> implements CourseInfoView {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;

    private WaitDialog waitDialog;

    /**
     * Must run after ButterKnife.bind, since it uses the bound title and webView; onCreate calls
     * it before loadIntro so these settings are in place for the first load.
     */
    private void initWebView() {
        title.setText("课程简介");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setLoadsImagesAutomatically(true);// 加载图片
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 排版适应屏幕
        settings.setBuiltInZoomControls(false);// 设置不显示缩放按钮
        settings.setSupportZoom(false);// 不支持缩放
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setUserAgentString(webView.getSettings().getUserAgentString() + " ");

        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        settings.setAppCacheEnabled(true);             //启用HTML5应用缓存
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true); // 适应屏幕
        settings.setLoadWithOverviewMode(true);
        // Text is drawn at 150% of its normal size, while zoom controls and pinch zoom stay off
        // above.
        settings.setTextZoom(150);

        webView.requestFocus();
    }

    /**
     * 传入课程简介则直接加载
     */
    private void loadIntro() {
        String html = getIntent().getStringExtra("intro");
        // With a null or empty extra (the tools tab) the course's introduction is asked of the
        // server, and comes back through onIntroLoaded.
        if (TextUtils.isEmpty(html)) {
            mvpPresenter.getCourseIntro();
        } else {
            // With a null base URL the page loads as about:blank, so relative links and image
            // paths inside the HTML have no base to resolve against.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            webView.setWebChromeClient(new WebChromeClient());
        }
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }

    @Override
    public void onIntroLoaded(String intro) {
        // An empty answer is dropped here; putting it into the extra would send loadIntro straight
        // back to the server and repeat the request.
        if (!TextUtils.isEmpty(intro)) {
            getIntent().putExtra("intro", intro);
            loadIntro();
        }
    }

    @Override
    protected CourseInfoPresenter createPresenter() {
        return new CourseInfoPresenter(this);
    }

    @Override
    public void showLoading() {
        // The dialog is built once on first use and reused afterwards; touches outside it do not
        // dismiss it.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this, R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never made or is already hidden.
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
    }

    @Override
    public void getDataFail(String error) {
        ToastTool.showToast(error, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_courseinfo);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);//状态栏
        ButterKnife.bind(this);

        initWebView();
        loadIntro();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllViews comes before destroy, and the field is nulled afterwards, so a repeated
        // call finds null and does nothing.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd and onPause pair with onPageStart and onResume below under the same page name,
        // so the analytics time the page only while it is in front.
        MobclickAgent.onPageEnd("课程介绍");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("课程介绍");
        MobclickAgent.onResume(this);
    }
}
