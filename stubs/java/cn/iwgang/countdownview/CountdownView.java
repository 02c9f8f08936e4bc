/* Stand-in for CountdownView (not served here): only the members this app calls, written from its callers.
   The app only binds it from a layout; no member of it is called. */
package cn.iwgang.countdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountdownView extends TextView {
    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
