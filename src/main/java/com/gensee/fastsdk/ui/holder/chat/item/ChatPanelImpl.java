/*
 * Combines the public chat inherited from PublicChatImpl with private chat, which every private
 * send hands to an owned PrivateChatImpl that setPlayer wires to the player. Incoming messages all
 * pass through updateMessage, which lets the base handle each one and then, for a private message,
 * tells the item listener who sent it.
 */
package com.gensee.fastsdk.ui.holder.chat.item;

import android.content.Context;
import android.widget.Toast;

import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.entity.chat.PrivateMessage;
import com.gensee.fastsdk.ui.chat.item.PrivateChatImpl;
import com.gensee.fastsdk.ui.chat.item.PublicChatImpl;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;

/**
 * The live room's chat: sends public messages (as its base does) and private ones, takes the
 * messages the player hands over, tells the input bar of a private message to this member, and
 * shows notices.
 */
public class ChatPanelImpl extends PublicChatImpl {
    /**
     * Kept only for showNotice's toasts.
     */
    private final Context context;
    private final PrivateChatImpl privateChat = new PrivateChatImpl();
    /**
     * May stay null; updateMessage then skips the private-message notice.
     */
    private ChatItemListener itemListener;

    /** The input bar. */
    public interface ChatItemListener {
        /** A member sent this member a private message. */
        void onPrivateMessage(UserInfo sender);

        void onStateChanged(boolean isLive);

        void onTextSent(String text);
    }

    public ChatPanelImpl(Context context) {
        this.context = context;
    }

    public void setPlayer(Player player) {
        privateChat.setPlayer(player);
    }

    public void setChatItemListener(ChatItemListener listener) {
        itemListener = listener;
    }

    public void showNotice(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendPrivateText(String text, String rich, UserInfo receiver) {
        privateChat.sendPrivateText(text, rich, receiver);
    }

    @Override
    public void updateMessage(AbsChatMessage message) {
        // The base sees every message first, private ones included, so the listener is told only
        // after that.
        super.updateMessage(message);
        if (message instanceof PrivateMessage && itemListener != null) {
            itemListener.onPrivateMessage(new UserInfo(message.getSendUserId(), message.getSendUserName()));
        }
    }
}
