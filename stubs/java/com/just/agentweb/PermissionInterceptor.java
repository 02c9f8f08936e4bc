/* Stand-in for AgentWeb (not served here): only the members this app calls, written from its callers. */
package com.just.agentweb;

/** The security check handed to the builder; the app's callers call no member of it. */
public interface PermissionInterceptor {
}
