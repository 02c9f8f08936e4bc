/* Stand-in for AgentWeb (not served here): only the members this app calls, written from its callers. */
package com.just.agentweb;

import android.webkit.WebViewClient;

/** The WebViewClient base the app extends for the web page it hands to the builder. */
public class MiddleWareWebClientBase extends WebViewClient {
}
