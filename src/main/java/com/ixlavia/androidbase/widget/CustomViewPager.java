/*
 * A ViewPager subclass adding only the layout-inflation constructor; it behaves as a plain
 * ViewPager.
 */
package com.ixlavia.androidbase.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager the question screens page their questions in.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
