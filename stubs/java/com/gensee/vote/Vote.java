/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.vote;

import java.util.Arrays;
import java.util.List;

/** A vote (or quiz) the host hands out: its questions, and whether answering them all is forced. */
public class Vote {
    private final String id;
    private final String title;
    private final boolean force;
    private final List<VoteGroup> groups;

    public Vote(String id, String title, boolean force, VoteGroup... groups) {
        this.id = id;
        this.title = title;
        this.force = force;
        this.groups = Arrays.asList(groups);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isForce() {
        return force;
    }

    public List<VoteGroup> getGroups() {
        return groups;
    }

    /** Can be handed in once any question is answered. */
    public boolean canCommit() {
        for (VoteGroup group : groups) {
            if (group.isAnswered()) {
                return true;
            }
        }
        return false;
    }

    /** Results published by the host: the loopback host publishes none. */
    public boolean isPublished() {
        return false;
    }

    /** Closed by the host: the loopback host leaves votes open. */
    public boolean isFinished() {
        return false;
    }
}
