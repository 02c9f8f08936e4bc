/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.vote;

/** An option of a question of a vote: its text, whether it is right, whether this member picked it. */
public class VoteOption {
    private final String content;
    private final boolean correct;
    private boolean selected;

    public VoteOption(String content, boolean correct) {
        this.content = content;
        this.correct = correct;
    }

    public String getContent() {
        return content;
    }

    public boolean isCorrect() {
        return correct;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** How many picked it, known once the host publishes the results; a loopback host publishes none. */
    public int getCount() {
        return 0;
    }
}
