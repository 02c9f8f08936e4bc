/*
 * Turns a null URL into an empty string and returns any other URL unchanged.
 */
package com.ixlavia.androidbase.widget.imageloader.impl;

/**
 * Passes image URLs on as they are; a missing URL becomes "" so the error image shows.
 */
public class DefaInterceptor {
    public String InterceptorUrl(String url) {
        return url == null ? "" : url;
    }
}
