/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.db;

import com.gensee.chat.msgqueue.TimedChatMsg;
import com.gensee.entity.QAMsg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.ToLongFunction;

/**
 * The chat messages and questions of a room kept for its chat and Q&A windows (in memory here, the
 * SDK's database not being had), in the order of their times; queries give them oldest first.
 */
public class MsgStore {
    private final List<TimedChatMsg> chat = new ArrayList<>();
    private final List<QAMsg> questions = new ArrayList<>();

    public synchronized void saveChatMsgs(List<TimedChatMsg> messages) {
        chat.addAll(messages);
    }

    /** The first count messages after this time. */
    public synchronized List<TimedChatMsg> queryChatMsgsAfter(int count, long time) {
        return after(chat, TimedChatMsg::getTimestamp, count, time);
    }

    /** The last count messages before this time. */
    public synchronized List<TimedChatMsg> queryChatMsgsBefore(int count, long time) {
        return before(chat, TimedChatMsg::getTimestamp, count, time);
    }

    public synchronized TimedChatMsg queryLatestChatMsg() {
        return chat.isEmpty() ? null : chat.get(chat.size() - 1);
    }

    /** The messages from this time on. */
    public synchronized List<TimedChatMsg> queryChatMsgsSince(long time) {
        return after(chat, TimedChatMsg::getTimestamp, chat.size(), time - 1);
    }

    public synchronized void saveQaMsgs(List<QAMsg> messages) {
        questions.addAll(messages);
    }

    /** Removes the question of this id; how many were removed. */
    public synchronized int deleteQaMsgs(String questId) {
        int removed = 0;
        for (Iterator<QAMsg> it = questions.iterator(); it.hasNext(); ) {
            if (it.next().getQuestId().equals(questId)) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    public synchronized List<QAMsg> queryQaMsgsAfter(int count, long time) {
        return after(questions, QAMsg::getTimestamp, count, time);
    }

    public synchronized List<QAMsg> queryQaMsgsBefore(int count, long time) {
        return before(questions, QAMsg::getTimestamp, count, time);
    }

    public synchronized QAMsg queryLatestQaMsg() {
        return questions.isEmpty() ? null : questions.get(questions.size() - 1);
    }

    /** The last count questions. */
    public synchronized List<QAMsg> queryLatestQaMsgs(int count) {
        return before(questions, QAMsg::getTimestamp, count, Long.MAX_VALUE);
    }

    public synchronized List<QAMsg> queryQaMsgsSince(long time) {
        return after(questions, QAMsg::getTimestamp, questions.size(), time - 1);
    }

    /** Nothing to close in memory. */
    public void close() {
    }

    private static <T> List<T> after(List<T> all, ToLongFunction<T> time, int count, long after) {
        List<T> found = new ArrayList<>();
        for (T message : all) {
            if (time.applyAsLong(message) > after && found.size() < count) {
                found.add(message);
            }
        }
        return found;
    }

    private static <T> List<T> before(List<T> all, ToLongFunction<T> time, int count, long before) {
        List<T> found = new ArrayList<>();
        for (T message : all) {
            if (time.applyAsLong(message) < before) {
                found.add(message);
            }
        }
        return new ArrayList<>(found.subList(Math.max(0, found.size() - count), found.size()));
    }
}
