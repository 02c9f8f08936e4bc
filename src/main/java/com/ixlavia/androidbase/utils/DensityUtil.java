/*
 * Converts dp to pixels by the display density, rounded to nearest: 10 dp at density 1.5 gives 15.
 */
package com.ixlavia.androidbase.utils;

import android.content.Context;

/**
 * Density-independent sizes in pixels of the screen.
 */
public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
