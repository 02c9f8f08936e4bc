/*
 * Contract for a heartbeat: start it, set the per-beat listener, and queue tasks to run.
 */
package com.gensee.heartbeat;

import com.gensee.task.HeartBeatTask;

public interface HeartBeat {

    public static interface HeartBeatListener {
        void onBeat();
    }

    void start();

    void setListener(HeartBeatListener heartBeatListener);

    boolean enqueue(HeartBeatTask task);
}
