/*
 * Shows the agreement page from the app's assets in a WebView under a fixed title. The views are
 * bound by ButterKnife after setContentView, and the back layout finishes the activity.
 */
package com.ixlavia.oucpro.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.gzedu.guokai.zy.R;
import com.jaeger.library.StatusBarUtil;

/**
 * My deal: the student's agreement, a page shipped with the app.
 */
public class OucProMyDealActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oucpro_activity_mydeal);
        // Must come after setContentView so that the bound fields find the layout's views.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        mTitle.setText("我的协议");
        // Read from the APK's assets, so it needs no network.
        mWebView.loadUrl("file:///android_asset/oucpro_deal.html");
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }
}
