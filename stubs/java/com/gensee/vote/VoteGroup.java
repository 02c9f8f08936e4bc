/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.vote;

import java.util.Arrays;
import java.util.List;

/** A question of a vote: "single" (one option), "multi" (several) or "text" (a written answer, in text). */
public class VoteGroup {
    private final String type;
    private final String title;
    private final List<VoteOption> options;
    private String text;

    public VoteGroup(String type, String title, VoteOption... options) {
        this.type = type;
        this.title = title;
        this.options = Arrays.asList(options);
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<VoteOption> getOptions() {
        return options;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Answered: a written answer for a text question, a picked option for the others. */
    public boolean isAnswered() {
        if ("text".equals(type)) {
            return text != null && !text.trim().isEmpty();
        }
        for (VoteOption option : options) {
            if (option.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /** How many answered it, known once the host publishes the results; a loopback host publishes none. */
    public int getTotal() {
        return 0;
    }
}
