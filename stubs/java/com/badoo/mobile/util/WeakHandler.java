/* Stand-in for WeakHandler (not served here): only the members this app calls, written from its callers. */
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;

/** Runs posted work on the main thread. */
public class WeakHandler {
    /**
     * Always tied to the main looper here, while the library's no-argument WeakHandler uses the
     * looper of the thread that creates it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
