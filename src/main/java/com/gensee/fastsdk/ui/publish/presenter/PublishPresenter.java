package com.gensee.fastsdk.ui.publish.presenter;

import com.gensee.fastsdk.ui.holder.vote.presenter.VotePresenter;

/**
 * Holds a single listener. Setting a new one replaces the old.
 */
public class PublishPresenter implements VotePresenter.Listener {

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

    }
}
