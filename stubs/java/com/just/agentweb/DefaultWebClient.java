/* Stand-in for AgentWeb (not served here): only the members this app calls, written from its callers. */
package com.just.agentweb;

public class DefaultWebClient {

    /** How a link to another app is opened. */
    public enum OpenOtherPageWays {
        ASK
    }
}
