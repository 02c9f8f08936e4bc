/*
 * One-method contract: a failure reduced to its integer code, as ErrorInfo gives it.
 */
package com.ixlavia.androidbase.network;

/**
 * A failure as a loading view shows it: its code.
 */
public interface ApiError {
    int getCode();
}
