/* Stand-in for AgentWeb (not served here): only the members this app calls, written from its callers. */
package com.just.agentweb;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView put in a parent view with a progress indicator over it. AgentWeb.with(activity) gives
 * the builder; its createAgentWeb() makes the page, ready() readies it and go(url) loads the url
 * with the extra headers.
 */
public class AgentWeb {
    private final WebView webView;
    private final Map<String, String> headers;
    private final WebCreator webCreator = new WebCreator();
    private final WebLifeCycle webLifeCycle = new WebLifeCycle();

    private AgentWeb(WebView webView, Map<String, String> headers) {
        this.webView = webView;
        this.headers = headers;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public class WebCreator {
        public WebView get() {
            return webView;
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            // Only the WebView itself is resumed here; AgentWeb's life cycle also resumes the
            // WebView's JavaScript timers.
            webView.onResume();
        }

        public void onPause() {
            // Only the WebView itself is paused here; AgentWeb's life cycle also pauses the
            // WebView's JavaScript timers.
            webView.onPause();
        }

        public void onDestroy() {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
    }

    /** The page made by createAgentWeb(), before it is readied and loaded. */
    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /** Readies the WebView for web pages: JavaScript on. */
        public PreAgentWeb ready() {
            // Only JavaScript is switched on here; AgentWeb's ready() also applies its default
            // WebView settings, such as DOM storage.
            agentWeb.webView.getSettings().setJavaScriptEnabled(true);
            return this;
        }

        /** Loads url with the extra HTTP headers. */
        public AgentWeb go(String url) {
            agentWeb.webView.loadUrl(url, agentWeb.headers);
            return agentWeb;
        }
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private BaseIndicatorView indicator;
        private ChromeClientCallbackManager.ReceivedTitleCallback titleCallback;
        private WebViewClient webViewClient;
        private final Map<String, String> headers = new HashMap<>();

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** The parent the page is added to, with its layout. */
        public ConfigIndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return new ConfigIndicatorBuilder(this);
        }
    }

    public static class ConfigIndicatorBuilder {
        private final AgentBuilder builder;

        ConfigIndicatorBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        public CommonAgentBuilder customProgress(BaseIndicatorView indicator) {
            builder.indicator = indicator;
            return new CommonAgentBuilder(builder);
        }

        /** Uses the plain progress bar as indicator. */
        public IndicatorBuilder useDefaultIndicator() {
            builder.indicator = new BaseIndicatorView(builder.activity);
            return new IndicatorBuilder(builder);
        }
    }

    public static class IndicatorBuilder {
        private final AgentBuilder builder;

        IndicatorBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        /** The indicator's colour. */
        public CommonAgentBuilder setIndicatorColor(int color) {
            builder.indicator.color = color;
            return new CommonAgentBuilder(builder);
        }
    }

    public static class CommonAgentBuilder {
        private final AgentBuilder builder;

        CommonAgentBuilder(AgentBuilder builder) {
            this.builder = builder;
        }

        public CommonAgentBuilder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback titleCallback) {
            builder.titleCallback = titleCallback;
            return this;
        }

        public CommonAgentBuilder setWebViewClient(WebViewClient webViewClient) {
            builder.webViewClient = webViewClient;
            return this;
        }

        /** Accepted; the app's callers give the check no member to call. */
        public CommonAgentBuilder setPermissionInterceptor(PermissionInterceptor securityCheck) {
            // The interceptor is never consulted in this stub, whereas AgentWeb asks it before
            // granting a page's requests, such as location or camera.
            return this;
        }

        /** Accepted; links to other apps are left to the WebViewClient. */
        public CommonAgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            // AgentWeb with ASK shows the user a prompt before a link leaves for another app; this
            // stub shows none.
            return this;
        }

        /** An extra HTTP header sent when the url is loaded. */
        public CommonAgentBuilder additionalHttpHeader(String name, String value) {
            builder.headers.put(name, value);
            return this;
        }

        /** Makes the WebView (with the indicator over it) in the parent. */
        public PreAgentWeb createAgentWeb() {
            Activity activity = builder.activity;
            FrameLayout frame = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            frame.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            final BaseIndicatorView indicator = builder.indicator;
            if (indicator != null) {
                frame.addView(indicator, indicator.offerLayoutParams());
            }
            builder.parent.addView(frame, builder.layoutParams);
            if (builder.webViewClient != null) {
                webView.setWebViewClient(builder.webViewClient);
            }
            final ChromeClientCallbackManager.ReceivedTitleCallback titleCallback = builder.titleCallback;
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (indicator == null) {
                        return;
                    }
                    if (newProgress < 100 && indicator.getVisibility() != View.VISIBLE) {
                        indicator.show();
                    }
                    indicator.setProgress(newProgress);
                    if (newProgress >= 100) {
                        indicator.hide();
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (titleCallback != null) {
                        titleCallback.onReceivedTitle(view, title);
                    }
                }
            });
            return new PreAgentWeb(new AgentWeb(webView, builder.headers));
        }
    }
}
