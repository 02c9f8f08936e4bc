/*
 * Wraps the Player given to init in a singleton, so chat and line code can reach it without
 * holding a reference. init clears flags and registers a chat-ready listener that sets bit 1.
 * isReady reads that bit, and PrivateChatImpl uses it to choose this path over the raw player. The
 * getters return null or -1 before init, but setIdcId and the send methods dereference the player
 * and need init first.
 */
package com.gensee.fastsdk.core;

import com.gensee.callback.ResultListener;
import com.gensee.entity.ChatMsg;
import com.gensee.player.Player;
import com.gensee.routine.IDCInfo;
import com.gensee.routine.UserInfo;

/**
 * The room as the fast SDK's chat works on it, through the player LiveManager joins it with: who
 * this member is, the chat it sends, the kind of chat the room holds, its server lines and its
 * rewards.
 */
public class RoomEngine {
    private static RoomEngine instance;
    /** Bit 1: the room lets this member chat (set once the player says so). */
    int flags;
    private Player player;

    public interface ChatEventListener {
    }

    public interface ChatTypeListener {
    }

    public static RoomEngine getInstance() {
        // The lock is taken on every call, unlike IdcHelper's double check, though both lock
        // RoomEngine.class.
        synchronized (RoomEngine.class) {
            if (instance == null) {
                instance = new RoomEngine();
            }
        }
        return instance;
    }

    /** Works on this player; ready once it has joined. */
    public void init(Player player) {
        this.player = player;
        // Cleared so that a second init with a new player does not keep the last player's
        // readiness. The bit comes back only when this player's listener reports success.
        flags = 0;
        player.setChatReadyListener(new ResultListener() {
            @Override
            public void onResult(boolean ok, int code, String msg) {
                if (ok) {
                    // A failed result leaves the bit clear, so senders keep using the player
                    // directly.
                    flags = flags | 1;
                }
            }
        });
    }

    public boolean isReady() {
        return (flags & 1) == 1;
    }

    public boolean isTypedChat() {
        // True for 0 (pictures) and 1 (files), and false for -1, which also covers having no
        // player yet. LiveActivity swaps in the pager chat list when this is true after joining.
        return getChatType() >= 0;
    }

    /** The kind of chat the room holds, once joined: -1 plain, 0 pictures, 1 files. */
    public int getChatType() {
        return player == null ? -1 : player.getChatType();
    }

    /** Nothing to tell the chat: its messages reach the chat panel through the player. */
    public void addChatListener(ChatEventListener listener) {
    }

    /** Nothing to tell: the kind of chat is fixed for the session. */
    public void addChatTypeListener(ChatTypeListener listener) {
    }

    /** The site's server lines, once joined. */
    public IDCInfo[] getIdcList() {
        return player == null ? null : player.getIdcList();
    }

    /** Takes the server line of this id. */
    public void setIdcId(String idcId) {
        player.setIdcId(idcId, null);
    }

    /** The server line taken, or null. */
    public String getCurIdc() {
        return player == null ? null : player.getCurIdc();
    }

    /** The engine that keeps the room's rewards. */
    public Player getRtSdk() {
        return player;
    }

    public UserInfo getSelfInfo() {
        return player == null ? null : player.getSelfInfo();
    }

    public void sendPublicChat(String text, String rich, String id, ResultListener result) {
        // A public send is a private send with a null receiver.
        sendPrivateChat(text, rich, id, null, result);
    }

    /** To one member, or to the room when to is null. */
    public void sendPrivateChat(String text, String rich, String id, UserInfo to, ResultListener result) {
        UserInfo self = getSelfInfo();
        // The sender name is the member's name, or an empty string before self info is known. Only
        // the rich text goes into the ChatMsg.
        player.sendChat(new ChatMsg(self == null ? "" : self.getName(), rich), to, result);
    }
}
