/*
 * Reads the app's versionName from PackageManager, using the context BaseApplication.getAppContext
 * returns.
 */
package com.ixlavia.androidbase.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixlavia.androidbase.BaseApplication;

/**
 * Facts about the installed app.
 */
public class PhoneInfomation {
    /**
     * The app's version name, or "" when the package can't be read.
     */
    public static String getAppVersion() {
        Context ctx = BaseApplication.getAppContext();
        try {
            // Looking up the app's own package name with flags 0 gives its PackageInfo;
            // NameNotFoundException is the only checked failure.
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
