/*
 * Runs queued heartbeat tasks one at a time and fires a listener on each pass. Any thread may add
 * tasks with enqueue, while a subclass loop calls processNext, which takes at most one task under
 * the shared lock and runs it outside the lock. The task's int result switches the listener
 * callbacks on or off. The flags persist across passes, so once a task returns 1 the listener
 * fires on every later pass until some task returns 2.
 */
package com.gensee.heartbeat;

import android.os.Process;

import com.gensee.task.HeartBeatTask;
import com.gensee.utils.GenseeLog;

import java.util.LinkedList;
import java.util.Queue;

public abstract class AbsHeartBeat implements HeartBeat {

    /**
     * Guarded by lock because enqueue and processNext run on different threads.
     */
    private Queue<HeartBeatTask> queue = new LinkedList<HeartBeatTask>();
    private Object lock = new Object();
    private boolean startFlag = false;
    private boolean stopFlag = false;
    private HeartBeatListener startListener;
    private HeartBeatListener stopListener;
    public boolean active = false;

    /**
     * Applies to the calling thread only, so a subclass must call it from its own loop thread.
     */
    protected void raisePriority() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
    }

    @Override
    public void setListener(HeartBeatListener heartBeatListener) {
        startListener = heartBeatListener;
    }

    @Override
    public boolean enqueue(HeartBeatTask task) {
        synchronized (lock) {
            boolean added = queue.add(task);
            // Wakes any thread waiting on lock for new work.
            lock.notifyAll();
            return added;
        }
    }

    protected void processNext() {
        HeartBeatTask task = null;
        synchronized (lock) {
            if (!queue.isEmpty()) {
                task = queue.poll();
            }
        }
        // Stays 0 when the queue was empty or the task threw, and 0 hits the default case, so both
        // flags keep their previous values.
        int action = 0;
        if (task != null) {
            try {
                action = task.execute();
            } catch (Exception e) {
                e.printStackTrace();
                GenseeLog.logException("AbsHeartBeat", e);
            } catch (Error e) {
                e.printStackTrace();
                GenseeLog.logException("AbsHeartBeat", e);
            }
        }
        // the task result switches the periodic listener callbacks on or off
        switch (action) {
            case 1:
                startFlag = true;
                break;
            case 2:
                startFlag = false;
                break;
            case 3:
                stopFlag = true;
                break;

            case 4:
                stopFlag = false;
                break;
            default:
                break;
        }

        if (startFlag && startListener != null) {
            try {
                startListener.onBeat();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (stopFlag && stopListener != null) {
            try {
                stopListener.onBeat();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
