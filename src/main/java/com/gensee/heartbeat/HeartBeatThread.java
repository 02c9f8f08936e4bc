/*
 * Drives the heartbeat from its own thread named GSTh-hb. start creates that thread once, guarded
 * by a lock on the class. run raises the thread's priority and then calls processNext about every
 * 10 ms.
 */
package com.gensee.heartbeat;

public class HeartBeatThread extends AbsHeartBeat implements Runnable {

    private Thread thread;
    private boolean running = false;

    protected HeartBeatThread() {
    }

    @Override
    public void start() {
        if (thread == null) {
            synchronized (HeartBeatThread.class) {
                if (thread == null) {
                    thread = new Thread(this, "GSTh-hb");
                    thread.start();
                }
            }
        }
    }

    @Override
    public void run() {
        running = true;
        raisePriority();
        while (running) {
            processNext();
            try {
                // Sleeps after every pass, even one that ran a task, so at most one task runs per
                // interval.
                Thread.sleep(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
