/*
 * Sends one private message and, once it succeeds, builds a PrivateMessage and hands it to
 * updateMessage. It takes the RoomEngine path when that engine reports ready, else the player
 * given through setPlayer. Both success callbacks end in postPrivateMessage. The receiver is kept
 * in a field that each send sets and that postPrivateMessage reads for the receiver's name.
 */
package com.gensee.fastsdk.ui.chat.item;

import android.text.Html;

import com.gensee.callback.ResultListener;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.chat.PrivateMessage;
import com.gensee.fastsdk.core.RoomEngine;
import com.gensee.holder.chat.impl.AbstractChatImpl;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;

import java.util.Calendar;
import java.util.UUID;

/**
 * Sends private messages, through the room engine once it is ready, else straight through the
 * player, and shows each one sent on the lists once the room took it. A member who is not in the
 * room takes none, and nothing is shown.
 */
public class PrivateChatImpl extends AbstractChatImpl {
    private Player player;
    private UserInfo receiver;

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void sendPrivateText(final String text, final String rich, final UserInfo user) {
        // Time and id are taken at send time, so the shown message keeps them even when the result
        // arrives later.
        final long time = Calendar.getInstance().getTimeInMillis();
        final String id = UUID.randomUUID().toString();
        receiver = user;
        if (RoomEngine.getInstance().isReady()) {
            RoomEngine.getInstance().sendPrivateChat(text, rich, id, user, new ResultListener() {
                /**
                 * Posts the captured message through postPrivateMessage only when the send succeeds; on
                 * failure, state and errMsg are ignored and nothing is posted.
                 */
                @Override
                public void onResult(boolean v, int state, String errMsg) {
                    if (v) {
                        // The receiver's chat id serves as both the receiving user id and the chat
                        // id.
                        postPrivateMessage(time, text, rich, id, user.getChatId());
                    }
                }
            });
        } else {
            // On this path the sender name is empty and only the rich text goes out; the plain
            // text is rebuilt from it when shown.
            final ChatMsg chatMsg = new ChatMsg("", rich);
            player.sendChat(chatMsg, user, new ResultListener() {
                /**
                 * Adds the captured message to the chat only on success; a failed result leaves the chat
                 * unchanged.
                 */
                @Override
                public void onResult(boolean val, int code, String errMsg) {
                    if (val) {
                        // Unlike the engine path, addChatMessage takes a new time and id when the
                        // result arrives.
                        addChatMessage(chatMsg);
                    }

                }
            });
        }
    }

    /** Shows a message this member sent to the member of this chat id. */
    public void postPrivateMessage(long time, String text, String rich, String id, long chatId) {
        UserInfo self = RoomEngine.getInstance().getSelfInfo();
        PrivateMessage msg = new PrivateMessage();
        msg.setId(id);
        msg.setText(text);
        msg.setRich(rich);
        msg.setTime(time);
        // Needs RoomEngine's self info, which is null before init, because self is dereferenced
        // here.
        msg.setSendUserId(self.getId());
        msg.setSendUserName(self.getName());
        msg.setReceiveUserId(chatId);
        msg.setReceiveName(receiver.getName());
        msg.setChatId(chatId);
        updateMessage(msg);
    }

    public void addChatMessage(ChatMsg msg) {
        // The plain text is the rich HTML with its markup removed by Html.fromHtml; for example,
        // "<span>hi</span>" gives "hi".
        postPrivateMessage(Calendar.getInstance().getTimeInMillis(), Html.fromHtml(msg.getRichText()).toString(),
                msg.getRichText(), UUID.randomUUID().toString(), receiver.getChatId());
    }
}
