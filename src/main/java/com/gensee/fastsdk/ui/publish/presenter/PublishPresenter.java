package com.gensee.fastsdk.ui.publish.presenter;

import com.gensee.fastsdk.ui.holder.vote.presenter.VotePresenter;
import com.gensee.vote.Vote;

/**
 * Hands the answer cards the host hands out to its single listener. Setting a new one replaces the
 * old.
 */
public class PublishPresenter implements VotePresenter.Listener {

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCard(Vote card) {
        if (listener != null) {
            listener.onCard(card);
        }
    }

    public interface Listener {
        void onCard(Vote card);
    }
}
