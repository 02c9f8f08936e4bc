/*
 * Shows one URL, passed in the "url" extra, in an AgentWeb-hosted WebView and keeps a header title
 * in step with the loaded page. start() builds the intent. onCreate inflates the layout, and
 * initWeb reads the extras and sets up AgentWeb with a progress indicator, a title callback, a web
 * client and a permission interceptor before loading the page. Titles from both the title callback
 * and onPageFinished go through isTitleMatchingUrl, so a title that is just the bare URL is never
 * shown, and neither is any title for an image link. The back press and the back layout step back
 * through WebView history before closing. The lifecycle callbacks forward to AgentWeb and depend
 * on initWeb having set agentWeb in onCreate.
 */
package com.ixlavia.oucpro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.oucpro.web.client.UrlLoggingWebViewClient;
import com.ixlavia.oucpro.web.config.WebClientConfig;
import com.gzedu.guokai.zy.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.BaseIndicatorView;
import com.just.agentweb.ChromeClientCallbackManager;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;

public class OucCustomWebActivity extends AppCompatActivity {
    private AgentWeb agentWeb;
    private TextView titleView;
    private String url;
    /**
     * Only the URL is put in the intent, so the "isShow" extra read in initWeb is absent and falls
     * back to false.
     */
    public static void start(Context context, String url){
        Intent intent = new Intent(context,OucCustomWebActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * Matches by suffix only and is case-sensitive, so "a.JPG" or "a.png?x=1" is not treated as an
     * image.
     */
    private boolean isImageUrl(String link){
        if(TextUtils.isEmpty(link)){
            return false;
        }else{
            if(link.endsWith(".jpg") || link.endsWith(".png") || link.endsWith(".gif")){
                return true;
            }else{
                return false;
            }
        }
    }

    /**
     * 判断标题是否与url一致，是则说明获取不到标题；图片链接也视为一致
     */
    private boolean isTitleMatchingUrl(String url, String title){
        if(TextUtils.isEmpty(title) || TextUtils.isEmpty(url)){//url和标题都不能为空
            return false;
        }else{
            if(isImageUrl(url)){
                return true;
            }else{
                if(url.startsWith("http://")){
                    url = url.replace("http://","");
                }else if(url.startsWith("https://")){
                    url = url.replace("https://","");
                }
                if(title.equals(url)){
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 优先返回AgentWeb 处理返回事件，接着再处理 super.onBackPress
        if (agentWeb.getWebCreator().get().canGoBack()) {
            agentWeb.getWebCreator().get().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId can be overridden, but any replacement layout must still provide tv_title,
        // back_layout and web_container, because initWeb looks each of them up.
        setContentView(getLayoutId());
        initWeb();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onPause, onResume and onDestroy all forward to AgentWeb's lifecycle. Each of them
        // assumes initWeb ran in onCreate, because agentWeb is otherwise unset.
        agentWeb.getWebLifeCycle().onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause(); // 暂停 WebView

    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    protected int getLayoutId() {
        return R.layout.activity_web_custom;
    }

    /**
     * Reached from onPageFinished. When the title only repeats the URL, or the page is an image,
     * the current text stays; for an image that means the "图片" label set in initWeb.
     */
    protected void updateTitle(String url, String title){
        if(!isTitleMatchingUrl(url, title)){
            titleView.setText(title);
        }
    }

    private boolean showHeader;

    protected void initWeb() {

        // The URL may be null if the activity was started without start(). isImageUrl treats null
        // as not an image.
        url = getIntent().getStringExtra("url");
        showHeader = getIntent().getBooleanExtra("isShow",false);

        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);

        // Image links never get a page title, because isTitleMatchingUrl returns true for them, so
        // a fixed label is set up front.
        if(isImageUrl(url)){
            titleView.setText("图片");
        }

        LinearLayout container = (LinearLayout) findViewById(R.id.web_container);

        // container is the parent AgentWeb inserts its WebView into, and the WebView fills it in
        // both directions.
        AgentWeb.ConfigIndicatorBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

        // getIndicatorView returns null here, so the default indicator in colour 0xff3399f2 is
        // used unless a subclass supplies its own view.
        BaseIndicatorView baseIndicatorView = getIndicatorView();
        // 没有自定义进度条时使用默认进度条并设置颜色
        agentWeb = (baseIndicatorView != null ? builder.customProgress(baseIndicatorView) : builder.useDefaultIndicator().setIndicatorColor(0xff3399f2))
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // Compares against the WebView's current URL rather than the extra, so a
                // redirected page is checked against the address actually loaded.
                if(!isTitleMatchingUrl(webView.getUrl(),title)){
                    titleView.setText(title);
                }
            }
        })
                //设置 WebViewClient
                .setWebViewClient(getWebViewClient())
                //设置安全检查
                .setPermissionInterceptor(getSecurityCheck())
                //设置打开其它页面的方式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//ASK 询问
                .additionalHttpHeader("Cache-Control", "max-age=0")
                .additionalHttpHeader("Referer", "https://payments.example/bill_pay/")
                .createAgentWeb()
                .ready()
                .go(url);

        // Same back order as onBackPressed, but it finishes directly when getWebCreator() returns
        // null.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agentWeb.getWebCreator() != null) {
                    if (agentWeb.getWebCreator().get().canGoBack()) {
                        agentWeb.getWebCreator().get().goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    protected PermissionInterceptor getSecurityCheck() {
        // Delegates to the shared WebClientConfig interceptor. A subclass can override this to
        // apply a different check.
        return WebClientConfig.getSecurityCheck();

    }

    protected BaseIndicatorView getIndicatorView() {
        // Hook for subclasses; returning null selects the default coloured indicator in initWeb.
        return null;
    }

    protected WebViewClient getWebViewClient() {
        // Extends the logging client so that each finished page also passes its title to
        // updateTitle, giving a second title path beside the title callback.
        return new UrlLoggingWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                updateTitle(url,view.getTitle());
            }
        };
    }

    private LinearLayout backLayout;
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 999:{
                    ToastTool.showToast("保存成功",1);
                    break;
                }

                case 99:{
                    ToastTool.showToast("保存失败",0);
                    break;
                }
            }
        }
    };

}
