package com.gensee.heartbeat;

import com.gensee.task.HeartBeatTask;

public class HeartBeatSender {

    /**
     * Queues h on the shared heartbeat, creating it on first use, and returns the enqueue result.
     */
    public static boolean send(HeartBeatTask h) {
        return HeartBeatManager.getInstance().enqueue(h);
    }

}
