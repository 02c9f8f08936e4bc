/*
 * Declares how the input bar and the chat lists meet: the bar is given the list it sends to and
 * its mode, and it can store and clear the public chat's state.
 */
package com.gensee.fastsdk.ui.holder;

/**
 * The input bar as the chat lists see it: the lists it sends to, its mode (0 public chat, 1 private
 * chat, 2 Q&A) and the public chat's state it keeps.
 */
public interface ChatPanel {
    /** A list the bar sends to. */
    interface Listener {
    }

    /** The public chat list: its state (0 sending disabled), what it sends, and the bar's "mine only" switch. */
    interface StateProvider extends Listener {
        int getState();

        void sendText(String text, String html);

        void onSelfModeChanged(boolean selfChatMode);
    }

    void setListener(Listener listener);

    void setMode(int mode);

    void saveState(int state);

    void reset();
}
