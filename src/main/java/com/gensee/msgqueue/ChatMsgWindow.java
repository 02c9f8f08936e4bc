/*
 * Keeps the chat list's visible page in step with the message store. addMessages saves every
 * incoming batch and extends the window only while it shows the newest stored row; prependOlder
 * and appendNewer page 10 rows at a time from the store at the window's ends, trimming the far
 * end; copyTo hands a snapshot and the live flag to the list. loadNewer, loadOlder and loadSince
 * only read the store. Without setStore the window still fills from addMessages, but paging finds
 * nothing.
 */
package com.gensee.msgqueue;

import com.gensee.db.MsgStore;
import com.gensee.chat.msgqueue.TimedChatMsg;
import com.gensee.utils.GenseeLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Singleton holding an in-memory window of at most 20 chat messages, backed by an optional
 * MsgStore. Every method that touches the window or the store takes the read/write lock.
 */
public class ChatMsgWindow {

    /**
     * Kept oldest first: prependOlder inserts at index 0 and the other paths append. Only copyTo
     * hands it out, as a copy.
     */
    private List<TimedChatMsg> messages = new ArrayList<TimedChatMsg>();

    /**
     * Created lazily inside getInstance's class-level lock.
     */
    private static ChatMsgWindow instance = null;

    /**
     * The class lock is taken on every call, not only the first, so two threads never build two
     * instances.
     */
    public static ChatMsgWindow getInstance() {
        synchronized (ChatMsgWindow.class) {
            if (null == instance) {
                instance = new ChatMsgWindow();
            }
        }
        return instance;
    }

    /**
     * Reads up to 10 stored rows after the timestamp under the read lock; empty without a store.
     * appendNewer uses it for one page.
     */
    public List<TimedChatMsg> loadNewer(long lTimeStamp) {
        List<TimedChatMsg> msgList = new ArrayList<TimedChatMsg>();
        lock.readLock().lock();
        try {
            if (null != store) {
                msgList.addAll(store.queryChatMsgsAfter(10, lTimeStamp));
            }

        } finally {
            lock.readLock().unlock();
        }
        return msgList;
    }

    /**
     * True when the window is empty, when there is no store or no stored message, or when the last
     * shown message has the same timestamp as the newest stored one. The window is then showing
     * the live tail.
     */
    private boolean isContinuous() {
        boolean enabled = true;
        if (null != messages && messages.size() > 0) {
            TimedChatMsg last = messages.get(messages.size() - 1);
            // Called with the write lock held. ReentrantReadWriteLock lets the thread that owns
            // the write lock also take the read lock, so getLatest() does not block here.
            TimedChatMsg latest = getInstance().getLatest();
            if (null != latest) {
                enabled = last.getTimestamp() == latest.getTimestamp();
            }
        }
        return enabled;
    }

    /**
     * Shared by every window operation; being reentrant lets a write-locked method call the
     * read-locked queries on the same thread.
     */
    protected ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * May stay null: the window still fills from addMessages, while paging and the queries return
     * nothing and getLatest returns null.
     */
    private MsgStore store;

    /**
     * Setting null stops persistence and paging from then on.
     */
    public void setStore(MsgStore store) {
        this.store = store;
    }

    public void addMessages(List<TimedChatMsg> newMessages) {
        lock.writeLock().lock();
        try {
            int size = newMessages.size();
            // The check must run before saveChatMsgs below. After the batch is saved, the newest
            // stored timestamp belongs to the batch, so the window would never count as live.
            if (isContinuous()) {
                // A batch of 20 or more replaces the window with its last 20, e.g. 25 incoming
                // keeps indices 5..24.
                if (size >= 20) {
                    messages.clear();
                    for (int i = size - 20; i < size; ++i) {
                        messages.add(newMessages.get(i));
                    }
                } else {
                    int added = messages.size() + size;
                    // Drops the oldest entries to keep 20, e.g. 15 shown + 8 new = 23, so the
                    // first 3 are removed before appending.
                    if (added > 20) {
                        int extracted = added - 20;
                        List<TimedChatMsg> remove = new ArrayList<TimedChatMsg>();
                        for (int i = 0; i < extracted; ++i) {
                            remove.add(messages.get(i));
                        }
                        messages.removeAll(remove);
                        messages.addAll(newMessages);
                    } else {
                        messages.addAll(newMessages);
                    }
                }
            }
            // Every batch is persisted, even when the window is not live and is left unchanged.
            if (null != store) {
                store.saveChatMsgs(newMessages);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * The newest stored row, or null without a store or when the store returns none; isContinuous
     * compares the window's last timestamp with it.
     */
    public TimedChatMsg getLatest() {
        TimedChatMsg msg = null;
        lock.readLock().lock();
        try {
            if (null != store) {
                msg = store.queryLatestChatMsg();
            }
        } finally {
            lock.readLock().unlock();
        }
        return msg;
    }

    /**
     * Up to 10 stored rows before the timestamp; prependOlder's page.
     */
    public List<TimedChatMsg> loadOlder(long lTimeStamp) {
        List<TimedChatMsg> msgList = new ArrayList<TimedChatMsg>();
        lock.readLock().lock();
        try {
            if (null != store) {
                msgList.addAll(store.queryChatMsgsBefore(10, lTimeStamp));
            }
        } finally {
            lock.readLock().unlock();
        }
        return msgList;
    }

    /**
     * Fills the caller's list with the window and returns the live flag; out is cleared first, so
     * one list can be reused.
     */
    public boolean copyTo(List<TimedChatMsg> out) {
        // The write lock keeps the copy and the live check consistent with each other.
        lock.writeLock().lock();
        try {
            out.clear();
            out.addAll(messages);
            return isContinuous();
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Every stored row since the timestamp, with no page limit, under the read lock.
     */
    public List<TimedChatMsg> loadSince(long timeStamp) {
        List<TimedChatMsg> messages = new ArrayList<TimedChatMsg>();
        lock.readLock().lock();
        try {
            if (null != store) {
                messages.addAll(store.queryChatMsgsSince(timeStamp));
            }
        } finally {
            lock.readLock().unlock();
        }
        return messages;
    }

    /**
     * Does nothing on an empty window, because the page is looked up from the first message's
     * timestamp. E.g. 20 shown + 10 older drops indices 19..10, keeping the window at 20.
     */
    public void prependOlder() {
        lock.writeLock().lock();
        try {
            int size = messages.size();
            if (size > 0) {
                TimedChatMsg first = messages.get(0);
                List<TimedChatMsg> olderMessages = loadOlder(first.getTimestamp());
                int olderSize = olderMessages.size();
                // Trims from the tail, because new rows go in at the front. E.g. 15 shown + 10
                // loaded removes indices 14..10, and 10 inserted gives 20.
                if (size + olderSize > 20) {
                    int extracted = olderSize + size - 20;
                    List<TimedChatMsg> remove = new ArrayList<TimedChatMsg>();
                    for (int i = size - 1; i >= size - extracted; --i) {
                        remove.add(messages.get(i));
                    }
                    messages.removeAll(remove);
                    remove.clear();
                }
                messages.addAll(0, olderMessages);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Also does nothing on an empty window; addMessages is what fills it first. The store query
     * inside runs under the read lock, which the reentrant lock grants to this write-lock holder.
     */
    public void appendNewer() {
        lock.writeLock().lock();
        try {
            int size = messages.size();
            if (size > 0) {
                TimedChatMsg last = messages.get(size - 1);
                List<TimedChatMsg> newerMessages = getInstance().loadNewer(last.getTimestamp());
                int newerSize = newerMessages.size();
                // Trims from the head, because new rows are appended. E.g. 18 shown + 6 loaded
                // removes the first 4.
                if (size + newerSize > 20) {
                    int extracted = newerSize + size - 20;
                    List<TimedChatMsg> remove = new ArrayList<TimedChatMsg>();
                    for (int i = 0; i < extracted; ++i) {
                        remove.add(messages.get(i));
                    }
                    messages.removeAll(remove);
                    remove.clear();
                }
                messages.addAll(newerMessages);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Only the window is cleared, not the store; an empty window counts as live, so the next
     * addMessages fills it again.
     */
    public void clearMessages() {
        lock.writeLock().lock();
        try {
            messages.clear();
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Errors from closing are logged under the MsgQueue tag and not rethrown.
     */
    public void closeStore() {

        lock.writeLock().lock();
        try {
            if (store != null)
                store.close();
        } catch (Exception e) {
            GenseeLog.error("MsgQueue", "closedb " + e.getMessage());
        } finally {
            lock.writeLock().unlock();
        }

    }
}
