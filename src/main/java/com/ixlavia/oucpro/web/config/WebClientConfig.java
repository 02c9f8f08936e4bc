/*
 * getSecurityCheck builds a new anonymous PermissionInterceptor on every call and overrides
 * nothing in it.
 */
package com.ixlavia.oucpro.web.config;

import com.just.agentweb.PermissionInterceptor;

/**
 * Settings shared by the in-app web pages.
 */
public class WebClientConfig {
    /**
     * The security check handed to AgentWeb: the default one, with nothing of the app's own.
     */
    public static PermissionInterceptor getSecurityCheck() {
        return new PermissionInterceptor() {
        };
    }
}
