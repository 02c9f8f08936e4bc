/*
 * Logs non-empty messages at error level under a fixed tag; null or empty ones are dropped.
 */
package com.ixlavia.geesen.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    public static void logError(String error) {
        if (!TextUtils.isEmpty(error))
            Log.e("OucLive", error);
    }
}
