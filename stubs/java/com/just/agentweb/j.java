/* Stand-in for AgentWeb (not served here): only the members this app calls, written from its callers. */
package com.just.agentweb;

import android.webkit.WebView;

public interface j {

    /** Told the title of each page the WebView receives. */
    interface b {
        void a(WebView webView, String title);
    }
}
