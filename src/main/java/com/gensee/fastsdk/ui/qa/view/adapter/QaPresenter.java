/*
 * Connects the live session to the message queue. sendMessage either sends a question through
 * LiveManager or, with selfMode off, feeds a local copy into receiveMessage. receiveMessage either
 * cancels a question in QaMsgQueue on a worker thread or wraps the fields in an RtQaMsg for the
 * inherited addMsg, and it tells the callback when an answer to the member's own question arrives;
 * release clears the queue and closes its database.
 */
package com.gensee.fastsdk.ui.qa.view.adapter;

import android.text.TextUtils;

import com.gensee.entity.qa.RtQaMsg;
import com.gensee.fastsdk.core.LiveManager;
import com.gensee.holder.qa.impl.AbstractQaImpl;
import com.gensee.holder.qa.impl.QaMsgQueue;
import com.gensee.player.QaCallback;
import com.gensee.routine.UserInfo;
import com.gensee.utils.ThreadPool;

import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class QaPresenter extends AbstractQaImpl implements QaCallback {
    /**
     * Both flags start true and sendMessage reads them atomically; while enabled is false,
     * questions are dropped.
     */
    private AtomicBoolean enabled = new AtomicBoolean(true);
    private AtomicBoolean selfMode = new AtomicBoolean(true);
    private QaPresenterCallback callback;

    public void setCallback(QaPresenterCallback callback) {
        this.callback = callback;
    }

    public void sendMessage(String question) {
        if (enabled.get()) {
            if (selfMode.get()) {
                LiveManager.getInstance().sendQuestion(this, question);
            } else {
                final UserInfo info = LiveManager.getInstance().getSelfInfo();
                // The local copy gets a random UUID with a _self suffix, the time in seconds (e.g.
                // 5,000 ms becomes 5), and empty answer fields; missing self info gives an empty
                // name and id -1.
                receiveMessage(UUID.randomUUID().toString() + "_self",
                        question, info == null ? "" : info.getName(), "", "", "",
                        (int) (Calendar.getInstance().getTimeInMillis() / 1000),
                        0, info == null ? -1 : info.getId(), false);
            }
        }
    }

    public void receiveMessage(final String questId, final String question,
                               final String questOwnerName, final String answerId,
                               final String answer, final String answerOwner, final int questTimestamp,
                               final int answerTimestamp, final long questOwnerId, final boolean isCancel) {
        final UserInfo info = LiveManager.getInstance().getSelfInfo();
        if (isCancel) {
            // isSelf compares questOwnerId with the self info's getUserId and is computed before
            // handing off to the worker thread.
            final boolean isSelf = info != null && questOwnerId == info.getUserId();
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    QaMsgQueue.getIns().cancelQaMsg(questId, isSelf);
                }
            });

        } else {
            RtQaMsg msg = new RtQaMsg();
            msg.setAnswer(answer);
            msg.setAnswerId(answerId);
            msg.setAnswerOwner(answerOwner);
            msg.setAnswerTimestamp(answerTimestamp);
            msg.setQuestId(questId);
            msg.setQuestion(question);
            msg.setQuestOwnerId(questOwnerId);
            msg.setQuestOwnerName(questOwnerName);
            msg.setQuestTimgstamp(questTimestamp);
            msg.setTimestamp(Calendar.getInstance().getTimeInMillis());
            addMsg(msg);
            //收到自己答案提示
            if (callback != null && questOwnerName != null && info != null && questOwnerId == info.getId()) {
                // Only a non-empty answer triggers the notice, so a question-only update to the
                // member's own question stays silent.
                if (!TextUtils.isEmpty(answer)) {
                    callback.onAnswerReceived(answerOwner);
                }
            }
        }
    }

    public boolean isEnabled() {
        return enabled.get();
    }

    public void release() {
        QaMsgQueue.getIns().clear();
        QaMsgQueue.getIns().closedb();
    }

    public interface QaPresenterCallback {
        void onAnswerReceived(String answerAuthor);
    }
}
