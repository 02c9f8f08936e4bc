package com.ixlavia.geesen.bean;

/**
 * A line of a replay's Q&A: its prefix (who asked, or who answered whom), its text, and whether it
 * is marked (the replay marks the user's own).
 */
public class AnswerBean {
    private final String prefix;
    private final String content;
    private final boolean question;

    public AnswerBean(String prefix, String content, boolean question) {
        this.prefix = prefix;
        this.content = content;
        this.question = question;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getContent() {
        return content;
    }

    public boolean isQuestion() {
        return question;
    }
}
