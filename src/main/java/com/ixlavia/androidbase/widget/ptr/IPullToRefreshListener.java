package com.ixlavia.androidbase.widget.ptr;

/**
 * Marks a list screen that reloads on pull to refresh.
 */
public interface IPullToRefreshListener {
}
