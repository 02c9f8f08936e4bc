package com.ixlavia.androidbase.delegate;

/**
 * Hook the application keeps for app-wide behaviour; it has none of its own.
 */
public interface BaseDelegate {
}
