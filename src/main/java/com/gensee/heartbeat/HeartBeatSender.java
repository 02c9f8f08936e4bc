package com.gensee.heartbeat;

import com.gensee.task.HeartBeatTask;

public class HeartBeatSender {

    /**
     * Queues the task on the shared heartbeat, creating it on first use, and returns the enqueue result.
     */
    public static boolean send(HeartBeatTask task) {
        return HeartBeatManager.getInstance().enqueue(task);
    }

}
