/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.utils;

import android.content.Context;
import android.util.Log;

import com.gensee.common.ServiceType;

/**
 * The SDK's log, to the system log under the tag "GenseeLog" (or the tag given). It writes no log
 * files, so it has no stack or pending logs to pack and report, and the diagnosis service it would
 * report to can't be reached from here.
 */
public class GenseeLog {
    private static final String TAG = "GenseeLog";

    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void b(String msg) {
        Log.d(TAG, msg);
    }

    public static void c(String msg) {
        Log.w(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Packs the log files for a report: there are none. */
    public static void zipFile(boolean withVideo, String siteId, String confId, String userId, String userName) {
    }

    public static boolean hasStackLog() {
        return false;
    }

    public static boolean hasPendingLog() {
        return false;
    }

    /** Reports to the diagnosis service; null, the service not being reachable. */
    public static String reportDiagonse(Context context, String info, ServiceType type, boolean withVideo, boolean auto) {
        return null;
    }
}
