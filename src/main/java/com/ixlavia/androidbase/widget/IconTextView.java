/*
 * A TextView subclass with only the layout-inflation constructor, so it draws text exactly as
 * TextView does.
 */
package com.ixlavia.androidbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose one-letter texts name icons; the letters show as they are.
 */
public class IconTextView extends TextView {
    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
