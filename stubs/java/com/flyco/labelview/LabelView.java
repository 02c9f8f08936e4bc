/* Stand-in for FlycoLabelView (not served here): only the members this app calls, written from its callers. */
package com.flyco.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A small label showing a text; the app sets it with setText. */
public class LabelView extends TextView {
    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
