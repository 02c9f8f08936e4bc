/* Stand-in for Bugtags (not served here): a plain stand-in of a crash-report service, with only the
   members this app calls, written from its callers. Nothing is recorded or sent. */
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

public class Bugtags {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
