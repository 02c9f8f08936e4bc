/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.holder.qa.impl;

import com.gensee.entity.qa.RtQaMsg;
import com.gensee.loopback.Queue;
import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;

/**
 * The room's questions, in order (a question answered later keeps its place), for two lists, both
 * handed to the Q&A holder: all of them (codes 20001 newest page or new, 20004 older page, 20005
 * newer page) and this member's own (20002 newest, 20008 new, 20006 older, 20007 newer), with
 * QALATEST telling whether a page ends at the newest. Questions and answers from others count as
 * unread until set back.
 */
public class QaMsgQueue extends Queue<RtQaMsg> {
    /** The Q&A holder, which also sends what is typed as a question and tells where its lists are. */
    public interface OnQaHolderListener extends Holder {
        void sendQuestion(String question);

        /** Whether the list shows only this member's questions. */
        void onStateChanged(boolean self);

        /** Whether the own list sits at its bottom. */
        boolean onRefresh();

        /** Whether the list of all sits at its bottom. */
        boolean isLoading();
    }

    private static QaMsgQueue ins;
    private final Page all = new Page("QALATEST", 20001, 20001, 20004, 20005);
    private final Page self = new Page("QALATEST", 20002, 20008, 20006, 20007);

    public static synchronized QaMsgQueue getIns() {
        if (ins == null) {
            ins = new QaMsgQueue();
        }
        return ins;
    }

    public synchronized void setOnQaHolderListener(OnQaHolderListener listener) {
        all.holder = listener;
        self.holder = listener;
    }

    /** Keeps a question, or its answer in the place of the question. */
    public synchronized void addMsg(RtQaMsg message) {
        boolean allLatest = all.isLatest(), selfLatest = self.isLatest();
        int at = indexOf(message.getQuestId());
        if (at >= 0) {
            messages.set(at, message);
        } else {
            messages.add(message);
        }
        UserInfo me = UserManager.getIns().getMyUserInfo();
        if (me == null || message.getQuestOwnerId() != me.getId() || message.getAnswer() != null && !message.getAnswer().isEmpty()) {
            msgCount++;
        }
        if (at >= 0) {
            all.again();
            self.again();
        } else {
            all.added(message, allLatest);
            self.added(message, selfLatest);
        }
    }

    private int indexOf(String questId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getQuestId().equals(questId)) {
                return i;
            }
        }
        return -1;
    }

    public synchronized void cancelQaMsg(String questId, boolean self) {
        int at = indexOf(questId);
        if (at >= 0) {
            messages.remove(at);
            all.again();
            this.self.again();
        }
    }

    public synchronized void getLatestQaMsgsList() {
        all.latest(message -> true, -1);
    }

    public synchronized void getMsgList() {
        all.again();
    }

    public synchronized void onMessageFresh() {
        all.older();
    }

    public synchronized void onMessageLoadMore() {
        all.newer();
    }

    public synchronized boolean isQaLatest() {
        return all.isLatest();
    }

    public synchronized void getSelfQaLatestMsg(final long selfId) {
        self.latest(message -> message.getQuestOwnerId() == selfId, selfId);
    }

    public synchronized void onSelfMessageFresh(long selfId) {
        self.older();
    }

    public synchronized void onSelfMessageLoadMore(long selfId) {
        self.newer();
    }

    public synchronized boolean isSelfQaLatest() {
        return self.isLatest();
    }

    /** The member whose own questions are listed, 0 while they are not. */
    public synchronized long getSelfUserId() {
        return self.owner();
    }

    public synchronized void resetSelfList() {
        self.close();
    }

    /** Read marks live in the SDK's message store; the loopback queue keeps its questions in memory only. */
    public void updateRtQaMsgReadFlag(long time) {
    }

    public synchronized void clear() {
        messages.clear();
        msgCount = 0;
        all.close();
        self.close();
    }

    /** Closes the store of questions: nothing to close for a queue kept in memory. */
    public void closedb() {
    }
}
