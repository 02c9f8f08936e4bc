/* Stand-in for AgentWeb (not served here): only the members this app calls, written from its callers. */
package com.just.agentweb;

import android.webkit.WebView;

public class ChromeClientCallbackManager {

    /** Told the title of each page the WebView receives. */
    public interface ReceivedTitleCallback {
        void onReceivedTitle(WebView webView, String title);
    }
}
