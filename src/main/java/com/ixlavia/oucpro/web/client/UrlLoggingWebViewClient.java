/*
 * Logs each URL load the web view asks about, tagged with a running count, then returns whatever
 * the AgentWeb middleware base class decides, so the logging never changes which loads are
 * overridden.
 */
package com.ixlavia.oucpro.web.client;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.MiddleWareWebClientBase;

public class UrlLoggingWebViewClient extends MiddleWareWebClientBase {

    // Counts intercepted URL loads for the log output
    private static int requestCount = 1;


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Post-increment logs the current count before raising it, so the first load shows c:1;
        // the counter is static, so it is shared by both overloads and every instance.
        Log.i("Info", "MiddlewareWebViewClient -- >  shouldOverrideUrlLoading:" + url + "  c:" + (requestCount++));
        return super.shouldOverrideUrlLoading(view, url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // This overload exists only from Lollipop on and reads the URL from the request object.
        Log.i("Info", "MiddlewareWebViewClient -- >  shouldOverrideUrlLoading:" + request.getUrl().toString() + "  c:" + (requestCount++));
        return super.shouldOverrideUrlLoading(view, request);
    }
}
