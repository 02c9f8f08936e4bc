/*
 * A TextView marquee only runs while the view is selected, so the constructor selects it along
 * with single line and marquee ellipsizing.
 */
package com.gensee.fastsdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The Q&A banner's line, scrolling sideways (marquee) when longer than the banner. */
public class QaScrollTextView extends TextView {
    public QaScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        setSelected(true);
    }
}
