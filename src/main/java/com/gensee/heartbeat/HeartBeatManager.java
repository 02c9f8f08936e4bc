/*
 * Lazily builds the one shared HeartBeat with double-checked locking; with mode fixed at 1,
 * getInstance builds a DefaultHeartBeat and does not call start on it.
 */
package com.gensee.heartbeat;

public class HeartBeatManager {

    // 2 selects the thread based implementation
    private static final int mode = 1;

    private static HeartBeat instance = null;

    public static HeartBeat getInstance() {
        if (null == instance) {
            synchronized (HeartBeatManager.class) {
                if (null == instance) {
                    instance = (2 == mode) ? new HeartBeatThread() : new DefaultHeartBeat();
                }
            }
        }
        return instance;
    }
}
