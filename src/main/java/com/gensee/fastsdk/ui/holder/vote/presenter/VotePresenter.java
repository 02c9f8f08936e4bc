/*
 * Forwards the room's vote events: each new vote to the vote listener and each card to the card
 * listener, either skipped while unset. It also keeps the ids handed in; onVote clears an id, so a
 * vote the host sends again with the same id can be handed in once more.
 */
package com.gensee.fastsdk.ui.holder.vote.presenter;

import com.gensee.vote.OnVoteListener;
import com.gensee.vote.Vote;

import java.util.HashSet;
import java.util.Set;

/**
 * Hands the votes the host hands out to the vote view and the answer cards to the card's presenter,
 * and tells which were handed in already.
 */
public class VotePresenter implements OnVoteListener {
    private VoteListener voteListener;
    private Listener listener;
    private final Set<String> committed = new HashSet<>();

    public interface VoteListener {
        void onVote(Vote vote);
    }

    /** Hears the answer cards. */
    public interface Listener {
        void onCard(Vote card);
    }

    public void setVoteListener(VoteListener voteListener) {
        this.voteListener = voteListener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onVote(Vote vote) {
        // Cleared before the vote is passed on, so the next commitVote for this id returns false
        // again.
        committed.remove(vote.getId());
        if (voteListener != null) {
            voteListener.onVote(vote);
        }
    }

    @Override
    public void onCard(Vote card) {
        if (listener != null) {
            listener.onCard(card);
        }
    }

    /** True when this vote was handed in already; else it is marked handed in, for the caller to hand in. */
    public boolean commitVote(String id) {
        // Set.add returns false for an id already in the set, e.g. the first commitVote("v1")
        // gives false and the second true.
        return !committed.add(id);
    }

    /** The vote view closed: nothing to tell the room. */
    public void onVoteClose(boolean closed) {
    }
}
