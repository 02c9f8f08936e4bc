/*
 * An immutable value: the three fields are set once in the constructor and only read through the
 * getters, so a changed line needs a new instance.
 */
package com.ixlavia.geesen.bean;

/**
 * A line of a replay's Q&A: its prefix (who asked, or who answered whom), its text, and whether it
 * is the user's own.
 */
public class AnswerBean {
    private final String prefix;
    private final String content;
    private final boolean self;

    public AnswerBean(String prefix, String content, boolean self) {
        this.prefix = prefix;
        this.content = content;
        this.self = self;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelf() {
        return self;
    }
}
