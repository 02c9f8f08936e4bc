/*
 * Gives a TabPageIndicator the study screens' common look: tabs of equal weight, a blue indicator
 * and blue selected text, grey text otherwise, a light grey underline and 15sp text.
 */
package com.ixlavia.study.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.ixlavia.androidbase.widget.TabPageIndicator;

/**
 * Gives the study screens' tab rows their common look: tabs sharing the width, blue for the
 * current one.
 */
public class IndicatorHelper {
    public void bindIndicator(Context context, TabPageIndicator indicator) {
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        indicator.setIndicatorColor(Color.parseColor("#3392ff"));
        indicator.setUnderlineColor(Color.parseColor("#dddddd"));
        indicator.setTextColorSelected(Color.parseColor("#3392ff"));
        indicator.setTextColor(Color.parseColor("#666666"));
        // 15sp is turned into pixels for this display's metrics, so the text follows the user's
        // font scale.
        indicator.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));
    }
}
