/*
 * Keeps the Q&A list's page over the store the way ChatMsgWindow does for chat, and adds
 * removeByQuestId, which deletes a question's stored rows and reloads the window from the store
 * when it showed any of them. The store reads used inside write-locked methods are private helpers
 * taking no lock; loadSince is the only public query. There is no public page query and no
 * closeStore here.
 */
package com.gensee.msgqueue;

import com.gensee.db.MsgStore;
import com.gensee.entity.QAMsg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Q&A counterpart of the chat window: a window of at most 20 messages over an optional MsgStore.
 */
public class QaMsgWindow {
    /**
     * Oldest first. removeByQuestId replaces this list outright; every other method edits it in
     * place.
     */
    private List<QAMsg> messages = new ArrayList<QAMsg>();
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static QaMsgWindow instance = null;

    public static QaMsgWindow getInstance() {
        synchronized (QaMsgWindow.class) {
            if (null == instance) {
                instance = new QaMsgWindow();
            }
        }
        return instance;
    }

    /**
     * Deletes the stored rows for questId. The returned value is not used by removeByQuestId.
     */
    private int locateQuest(String questId) {
        int pos = -1;
        if (null != store) {
            pos = store.deleteQaMsgs(questId);
        }
        return pos;
    }

    /**
     * Guards the window and every store access made through the public methods.
     */
    protected ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * May stay null; the helpers then return empty lists or null and the window counts as live.
     */
    private MsgStore store;

    /**
     * getOlderThan, getNewerThan, getLatest and getLatestMessages take no lock. Callers must
     * already hold it.
     */
    private List<QAMsg> getOlderThan(long lTimeStamp) {
        // Up to 10 stored rows before the timestamp, prependOlder's page.
        List<QAMsg> msgList = new ArrayList<QAMsg>();
        if (null != store) {
            msgList.addAll(store.queryQaMsgsBefore(10, lTimeStamp));
        }
        return msgList;
    }

    /**
     * A page of up to 10 stored rows after the timestamp, used by appendNewer and by
     * removeByQuestId's reload.
     */
    private List<QAMsg> getNewerThan(long lTimeStamp) {
        List<QAMsg> messages = new ArrayList<QAMsg>();
        if (null != store) {
            messages.addAll(store.queryQaMsgsAfter(10, lTimeStamp));
        }
        return messages;
    }

    /**
     * True when the window is empty, when there is no store or no stored message, or when the last
     * shown timestamp equals the newest stored one.
     */
    private boolean isContinuous() {
        boolean enabled = true;
        if (null != messages && messages.size() > 0) {
            QAMsg last = messages.get(messages.size() - 1);
            // Through the unlocked getLatest, so this needs the caller's lock as well.
            QAMsg latest = getLatest();
            if (null != latest) {
                enabled = last.getTimestamp() == latest.getTimestamp();
            }
        }
        return enabled;
    }

    private QAMsg getLatest() {
        return (null != store) ? store.queryLatestQaMsg() : null;
    }

    /**
     * Up to 10 newest stored rows, in the order the store returns them; what a live window is
     * reset to.
     */
    private List<QAMsg> getLatestMessages() {
        List<QAMsg> messages = new ArrayList<QAMsg>();
        if (null != store) {
            messages.addAll(store.queryLatestQaMsgs(10));
        }
        return messages;
    }

    /**
     * All stored rows since the timestamp, under the read lock; empty without a store.
     */
    public List<QAMsg> loadSince(long timeStamp) {
        List<QAMsg> messages = new ArrayList<QAMsg>();
        lock.readLock().lock();
        try {
            if (null != store) {
                messages.addAll(store.queryQaMsgsSince(timeStamp));
            }
        } finally {
            lock.readLock().unlock();
        }
        return messages;
    }

    public void setStore(MsgStore store) {
        this.store = store;
    }

    public void addMessages(List<QAMsg> newMessages) {
        lock.writeLock().lock();
        try {
            int size = newMessages.size();
            // Checked before saveQaMsgs. Saving first would make the new batch the newest row, so
            // the window would never advance.
            if (isContinuous()) {
                // A batch of 20 or more keeps only its last 20, e.g. 30 incoming keeps indices
                // 10..29.
                if (size >= 20) {
                    messages.clear();
                    for (int i = size - 20; i < size; ++i) {
                        messages.add(newMessages.get(i));
                    }
                } else {
                    int added = messages.size() + size;
                    // E.g. 15 shown + 8 new = 23, so the 3 oldest are dropped and the window stays
                    // at 20.
                    if (added > 20) {
                        int extracted = added - 20;
                        List<QAMsg> remove = new ArrayList<QAMsg>();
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
            // Persisted whether or not the window was updated.
            if (null != store) {
                store.saveQaMsgs(newMessages);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Returns true only when the window held a message of the question, after reloading it. E.g. a
     * live window holding one of its answers is reset to the newest 10 stored rows, already
     * without the deleted ones.
     */
    public boolean removeByQuestId(String questId) {
        lock.writeLock().lock();
        try {
            // The store rows are deleted even if the window holds none of the question's messages.
            locateQuest(questId);
            int count = 0;
            for (Iterator<QAMsg> it = messages.iterator(); it.hasNext(); ) {
                QAMsg n = it.next();
                // Null entries are skipped while counting.
                if (n != null && n.getQuestId().equals(questId)) {
                    ++count;
                }
            }
            // The window is only rebuilt from the store when it actually showed the question.
            // Otherwise it is kept as is and false is returned.
            if (count > 0) {
                if (isContinuous()) {
                    // A live window is reloaded as the newest 10 stored messages.
                    messages = getLatestMessages();
                } else {
                    // Safe to read index 0: count > 0 means the window is not empty.
                    List<QAMsg> newerMessages = getNewerThan(messages.get(0).getTimestamp());
                    // A scrolled-back window reloads from its first timestamp only if that yields
                    // a full page of 10 rows. Otherwise it falls back to the newest 10.
                    if (null != newerMessages && newerMessages.size() >= 10) {
                        messages = newerMessages;
                    } else {
                        messages = getLatestMessages();
                    }
                }
                // In both branches the window ends with at most 10 rows, not 20.
                return true;
            } else
                return false;

        } finally {
            lock.writeLock().unlock();
        }
    }


    /**
     * No-op on an empty window; otherwise one page of older rows goes in front, e.g. 20 shown + 10
     * older drops indices 19..10 first.
     */
    public void prependOlder() {
        lock.writeLock().lock();
        try {
            int size = messages.size();
            if (size > 0) {
                QAMsg first = messages.get(0);
                List<QAMsg> olderMessages = getOlderThan(first.getTimestamp());
                int olderSize = olderMessages.size();
                // Trims from the tail before inserting older rows at the front. E.g. 15 + 10
                // removes the last 5.
                if (size + olderSize > 20) {
                    int extracted = olderSize + size - 20;
                    List<QAMsg> remove = new ArrayList<QAMsg>();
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
     * Clears out, copies the window and returns the live flag, all under the write lock so the
     * flag matches the copy.
     */
    public boolean copyTo(List<QAMsg> out) {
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
     * No-op on an empty window; otherwise one page of newer rows is appended after the head is
     * trimmed.
     */
    public void appendNewer() {
        lock.writeLock().lock();
        try {
            int size = messages.size();
            if (size > 0) {
                QAMsg last = messages.get(size - 1);
                List<QAMsg> newerMessages = getNewerThan(last.getTimestamp());
                int newerSize = newerMessages.size();
                // Trims from the head before appending. E.g. 18 + 6 removes the first 4.
                if (size + newerSize > 20) {
                    int extracted = newerSize + size - 20;
                    List<QAMsg> remove = new ArrayList<QAMsg>();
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
     * Empties only the window; the store keeps its rows, and the empty window counts as live for
     * the next addMessages.
     */
    public void clearMessages() {
        lock.writeLock().lock();
        try {
            messages.clear();
        } finally {
            lock.writeLock().unlock();
        }
    }

}
