/*
 * Holds the single reload callback, handed to a loading view through setReloadListener.
 */
package com.ixlavia.androidbase.widget.ptr.loading;

/**
 * Asked to load again after a failure.
 */
public interface IReloadListener {
    void reload();
}
