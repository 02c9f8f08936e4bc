/*
 * Static screen size fields, 0 until init runs and then the display metrics of the context's
 * resources at that moment. Later changes do not reach them unless init runs again.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, taken by init.
 */
public class ScreenHelper {
    public static int screenWidth;
    public static int screenHeight;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
