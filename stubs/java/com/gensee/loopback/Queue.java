/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): the
   paging its chat and Q&A queues share; this class is the stand-in's own, not one of the SDK's. */
package com.gensee.loopback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages kept in order, shown on lists by pages of 20: a list is a filter over the messages and
 * the window of them it shows, which ends at the newest unless paged back. Pages are handed to the
 * list's holder as messages on the main thread: what = a code of the list, obj = the page, data =
 * whether the page ends at the newest (under the list's key), and the list's owner id, if any
 * (OWNERID).
 */
public abstract class Queue<T> {
    /** A holder showing a list. */
    public interface Holder {
        void onMessage(int what, Object obj, Bundle data);
    }

    public interface Filter<T> {
        boolean keeps(T message);
    }

    private static final int PAGE = 20;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final List<T> messages = new ArrayList<>();
    protected int msgCount;

    public synchronized int getMsgCount() {
        return msgCount;
    }

    public synchronized void setMsgCount(int count) {
        msgCount = count;
    }

    /** Codes of a list: its newest page, a new message on it, an older page added, a newer page added. */
    protected class Page {
        private final String latestKey;
        private final int latestCode, newCode, olderCode, newerCode;
        public Holder holder;
        private Filter<T> filter;
        private long owner = -1;
        private int from, to;

        public Page(String latestKey, int latestCode, int newCode, int olderCode, int newerCode) {
            this.latestKey = latestKey;
            this.latestCode = latestCode;
            this.newCode = newCode;
            this.olderCode = olderCode;
            this.newerCode = newerCode;
        }

        private List<T> kept() {
            List<T> kept = new ArrayList<>();
            if (filter != null) {
                for (T message : messages) {
                    if (filter.keeps(message)) {
                        kept.add(message);
                    }
                }
            }
            return kept;
        }

        /** Shows the newest page of what this filter keeps (owner: the list's owner id, -1 for none). */
        public void latest(Filter<T> filter, long owner) {
            this.filter = filter;
            this.owner = owner;
            to = kept().size();
            from = Math.max(0, to - PAGE);
            post(latestCode);
        }

        public void older() {
            from = Math.max(0, from - PAGE);
            post(olderCode);
        }

        public void newer() {
            to = Math.min(kept().size(), to + PAGE);
            post(newerCode);
        }

        /** Shows the page again, while the list is open. */
        public void again() {
            post(latestCode);
        }

        public void close() {
            filter = null;
        }

        public boolean isOpen() {
            return filter != null;
        }

        public boolean isLatest() {
            return filter == null || to >= kept().size();
        }

        public long owner() {
            return filter == null ? 0 : owner;
        }

        /** A message kept before it came: the page grows to take it when it was at the newest. */
        public void added(T message, boolean wasLatest) {
            if (filter != null && wasLatest && filter.keeps(message)) {
                to = kept().size();
                post(newCode);
            }
        }

        private void post(final int code) {
            final Holder to = holder;
            if (to == null || filter == null) {
                return;
            }
            List<T> kept = kept();
            int end = Math.min(this.to, kept.size());
            final List<T> page = new ArrayList<>(kept.subList(Math.min(from, end), end));
            final Bundle data = new Bundle();
            data.putBoolean(latestKey, isLatest());
            data.putLong("OWNERID", owner);
            MAIN.post(() -> to.onMessage(code, page, data));
        }
    }
}
