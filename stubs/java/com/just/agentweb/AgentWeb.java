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
 * A WebView put in a parent view with a progress indicator over it. AgentWeb.a(activity) gives the
 * builder; its b() makes the page, a() readies it and a(url) loads the url with the extra headers.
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

    public static e a(Activity activity) {
        return new e(activity);
    }

    /** Readies the WebView for web pages: JavaScript on. */
    public AgentWeb a() {
        webView.getSettings().setJavaScriptEnabled(true);
        return this;
    }

    /** Loads url with the extra HTTP headers. */
    public AgentWeb a(String url) {
        webView.loadUrl(url, headers);
        return this;
    }

    public WebLifeCycle c() {
        return webLifeCycle;
    }

    public WebCreator e() {
        return webCreator;
    }

    public class WebCreator {
        public WebView b() {
            return webView;
        }
    }

    /** a() on resume, b() on pause, c() on destroy. */
    public class WebLifeCycle {
        public void a() {
            webView.onResume();
        }

        public void b() {
            webView.onPause();
        }

        public void c() {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        }
    }

    public static class e {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private BaseIndicatorView indicator;
        private j.b titleCallback;
        private WebViewClient webViewClient;
        private final Map<String, String> headers = new HashMap<>();

        e(Activity activity) {
            this.activity = activity;
        }

        /** The parent the page is added to, with its layout. */
        public e a(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public e a(BaseIndicatorView indicator) {
            this.indicator = indicator;
            return this;
        }

        /** Uses the plain progress bar as indicator. */
        public e a() {
            indicator = new BaseIndicatorView(activity);
            return this;
        }

        /** The indicator's colour. */
        public e a(int color) {
            indicator.color = color;
            return this;
        }

        public e a(j.b titleCallback) {
            this.titleCallback = titleCallback;
            return this;
        }

        public e a(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** Accepted; the app's callers give the check no member to call. */
        public e a(ax securityCheck) {
            return this;
        }

        /** Accepted; links to other apps are left to the WebViewClient. */
        public e a(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /** An extra HTTP header sent when the url is loaded. */
        public e a(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** Makes the WebView (with the indicator over it) in the parent. */
        public AgentWeb b() {
            FrameLayout frame = new FrameLayout(activity);
            WebView webView = new WebView(activity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            final BaseIndicatorView indicator = this.indicator;
            if (indicator != null) {
                frame.addView(indicator, indicator.c());
            }
            parent.addView(frame, layoutParams);
            if (webViewClient != null) {
                webView.setWebViewClient(webViewClient);
            }
            final j.b titleCallback = this.titleCallback;
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (indicator == null) {
                        return;
                    }
                    if (newProgress < 100 && indicator.getVisibility() != View.VISIBLE) {
                        indicator.a();
                    }
                    indicator.setProgress(newProgress);
                    if (newProgress >= 100) {
                        indicator.b();
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    if (titleCallback != null) {
                        titleCallback.a(view, title);
                    }
                }
            });
            return new AgentWeb(webView, headers);
        }
    }
}
