/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.holder.chat.impl;

import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.entity.chat.PrivateMessage;
import com.gensee.loopback.Queue;
import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;

/**
 * The chat messages this member sees, in order, for three lists: the public list (all of them,
 * codes 10001 newest page or new message, 10002 older page, 10003 newer page), the private list
 * with one member (10004 newest, 10007 new, 10005 older, 10006 newer; OWNERID the member) and this
 * member's own messages (30000 newest and new, 30002 older, 30003 newer). The public and own lists
 * go to the public holder (which shows one at a time: while the own list is open, the public list
 * takes no new messages), the private list to the private holder. New messages from others count
 * as unread until set back.
 */
public class MsgQueue extends Queue<AbsChatMessage> {
    public interface OnPublicChatHolderListener extends Holder {
    }

    /** The private chat's holder, which also sends what is typed to the member. */
    public interface OnPrivateChatHolderListener extends Holder {
        void sendText(String text, String html);
    }

    private static MsgQueue ins;
    private final Page all = new Page("LATEST", 10001, 10001, 10002, 10003);
    private final Page toUser = new Page("LATEST", 10004, 10007, 10005, 10006);
    private final Page self = new Page("LATEST", 30000, 30000, 30002, 30003);

    public static synchronized MsgQueue getIns() {
        if (ins == null) {
            ins = new MsgQueue();
        }
        return ins;
    }

    public synchronized void setOnPublicChatHolderListener(OnPublicChatHolderListener listener) {
        all.holder = listener;
        self.holder = listener;
    }

    public synchronized void setOnPrivateChatHolderListener(OnPrivateChatHolderListener listener) {
        toUser.holder = listener;
    }

    /** Keeps a message that came or was sent, and shows it on the lists at their newest. */
    public synchronized void addMsg(AbsChatMessage message) {
        boolean allLatest = all.isLatest(), toUserLatest = toUser.isLatest(), selfLatest = self.isLatest();
        messages.add(message);
        UserInfo me = UserManager.getIns().getMyUserInfo();
        if (me == null || message.getSendUserId() != me.getId()) {
            msgCount++;
        }
        if (!self.isOpen()) {
            all.added(message, allLatest);
        }
        toUser.added(message, toUserLatest);
        self.added(message, selfLatest);
    }

    public synchronized void getLatestMsgsList() {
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

    public synchronized boolean isPublicLatest() {
        return all.isLatest();
    }

    public synchronized void getSelfLatestMsg(final long selfId) {
        self.latest(message -> message.getSendUserId() == selfId, selfId);
    }

    public synchronized void onSelfMessageFresh(long selfId) {
        self.older();
    }

    public synchronized void onSelfMessageLoadMore(long selfId) {
        self.newer();
    }

    public synchronized boolean isSelfLatest() {
        return self.isLatest();
    }

    public synchronized void resetSelfList() {
        self.close();
    }

    /** The private messages between this member and another. */
    public synchronized void getPrivateLatestMsg(long selfId, final long toId) {
        toUser.latest(message -> message instanceof PrivateMessage
                && (message.getSendUserId() == toId || message.getReceiveUserId() == toId), toId);
    }

    public synchronized void onPrivateMessageFresh(long selfId, long toId) {
        toUser.older();
    }

    public synchronized void onPrivateMessageLoadMore(long selfId, long toId) {
        toUser.newer();
    }

    public synchronized boolean isPrivateLatest() {
        return toUser.isLatest();
    }

    public synchronized void resetToUserList() {
        toUser.close();
    }

    /** Forgets the messages, as on leaving the room. */
    public synchronized void clear() {
        messages.clear();
        msgCount = 0;
        all.close();
        toUser.close();
        self.close();
    }

    /** Read marks live in the SDK's message store; the loopback queue keeps its messages in memory only. */
    public void updateRtChatMsgReadFlag(long time) {
    }
}
