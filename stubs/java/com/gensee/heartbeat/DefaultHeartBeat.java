/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.heartbeat;

import android.os.Handler;
import android.os.Looper;

/** The default heartbeat: a pass (AbsHeartBeat.processNext) every second on the main thread, from start on. */
class DefaultHeartBeat extends AbsHeartBeat {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable pass = new Runnable() {
        @Override
        public void run() {
            processNext();
            main.postDelayed(this, 1000);
        }
    };

    /** Starts the passes (again, when they were cut off). */
    @Override
    public void start() {
        main.removeCallbacks(pass);
        main.post(pass);
    }
}
