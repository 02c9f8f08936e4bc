package com.gensee.fastsdk.ui.chat;

import com.gensee.fastsdk.ui.chat.item.PublicChatImpl.ChatCallback;
import com.gensee.routine.UserInfo;

public interface ChatPanel {

    /**
     * ChatInputBar treats state 0 of the public chat as sending disabled.
     */
    public int getState();

    public void setCallback(ChatCallback cb);

    public void sendText(String to, String text);

    public void sendPrivateText(String privateText, String text, UserInfo receiveUser);

    public boolean canSend();

    public void refresh();
}
