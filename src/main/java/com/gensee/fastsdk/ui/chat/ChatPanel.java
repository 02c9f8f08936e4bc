/*
 * Contract for a chat panel: it reports a state, takes a callback, sends public or private text in
 * plain and rich forms, tells whether sending is allowed, and refreshes.
 */
package com.gensee.fastsdk.ui.chat;

import com.gensee.fastsdk.ui.chat.item.PublicChatImpl.ChatCallback;
import com.gensee.routine.UserInfo;

public interface ChatPanel {

    public int getState();

    public void setCallback(ChatCallback cb);

    public void sendText(String text, String rich);

    public void sendPrivateText(String text, String rich, UserInfo receiver);

    public boolean canSend();

    public void refresh();
}
