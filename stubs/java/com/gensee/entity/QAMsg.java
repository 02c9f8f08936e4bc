/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.entity;

/** A question asked in a room, and its answer and answerer once the host answers (null until then). */
public class QAMsg {
    private final String questId;
    private final String question;
    private final String questOwnerName;
    private String answer;
    private String answerOwner;
    private final long timestamp = com.gensee.chat.msgqueue.TimedChatMsg.next();

    public QAMsg(String questId, String question, String questOwnerName) {
        this.questId = questId;
        this.question = question;
        this.questOwnerName = questOwnerName;
    }

    /** When it was asked (ms, as chat messages' times go). */
    public long getTimestamp() {
        return timestamp;
    }

    public String getQuestId() {
        return questId;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestOwnerName() {
        return questOwnerName;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerOwner() {
        return answerOwner;
    }

    public void setAnswer(String answerOwner, String answer) {
        this.answerOwner = answerOwner;
        this.answer = answer;
    }
}
