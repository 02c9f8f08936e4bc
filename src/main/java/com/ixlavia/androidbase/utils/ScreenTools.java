/*
 * Reads width and height in pixels from the default display of an activity's window manager,
 * filling a fresh DisplayMetrics on each call.
 */
package com.ixlavia.androidbase.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The size in pixels of the screen an activity shows on.
 */
public class ScreenTools {
    public static int getWindowsWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getWindowsHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics may leave out system decorations such as the navigation bar.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
