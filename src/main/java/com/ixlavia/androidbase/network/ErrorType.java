/*
 * Enum of failure sources with a single constant, SDK, used by ErrorInfo.
 */
package com.ixlavia.androidbase.network;

/**
 * Where a failure came from: SDK, an outside library's own result code.
 */
public enum ErrorType {
    SDK
}
