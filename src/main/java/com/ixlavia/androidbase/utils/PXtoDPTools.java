/*
 * Converts sp to pixels by the scaled density, rounded to nearest: 14 sp at scaled density 2 gives
 * 28.
 */
package com.ixlavia.androidbase.utils;

import android.content.Context;

/**
 * Scaled (text) sizes in pixels of the screen, following the user's font size.
 */
public class PXtoDPTools {
    public static int sp2px(Context context, int sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
