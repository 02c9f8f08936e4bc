/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.player;

import android.content.Context;

import com.gensee.entity.InitParam;
import com.gensee.loopback.Room;
import com.gensee.view.GSChatView;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSQaView;
import com.gensee.view.GSVideoView;

/**
 * The live room's player: joins the loopback room of a number under a nickname and shows the room
 * on its chat and Q&A views. A loopback room carries no audio, video or documents, so the video and
 * document views keep their own look and the audio and video switches have nothing to act on.
 */
public class h {
    private static final int JOIN_OK = 6;
    private f listener;
    private Room room;
    private String self;
    private GSChatView chatView;
    private GSQaView qaView;

    /** Joins (leaving any room joined before); the listener hears the result on the main thread. */
    public boolean a(final Context context, final InitParam param, f listener) {
        c();
        this.listener = listener;
        Room.post(new Runnable() {
            @Override
            public void run() {
                join(context, param);
            }
        });
        return true;
    }

    private void join(Context context, InitParam param) {
        Room joined = Room.open(param.getNumber(), param.getJoinPwd());
        int failure = joined == null ? Room.ERR_NO_ROOM : joined.check(context, param.getJoinPwd());
        if (listener == null) {
            return; // released meanwhile
        }
        if (failure != 0) {
            listener.b(failure);
            return;
        }
        room = joined;
        self = param.getNickName();
        listener.a(JOIN_OK);
        listener.a(room.number);
        enter(chatView);
        enter(qaView);
    }

    private void enter(Room.Member view) {
        if (room != null && view != null) {
            room.enter(view, self);
        }
    }

    /** Leaves the room: its views stop showing it. */
    public void c() {
        if (room != null) {
            if (chatView != null) room.exit(chatView);
            if (qaView != null) room.exit(qaView);
            room = null;
        }
    }

    /** Leaves and lets go of the listener and views. */
    public void a(Context context) {
        c();
        listener = null;
        chatView = null;
        qaView = null;
    }

    /** Mutes the audio (nothing to mute in a loopback room). */
    public void b(boolean mute) {
    }

    /** Closes the video (nothing to close in a loopback room). */
    public void a(boolean close) {
    }

    public void a(GSChatView view) {
        chatView = view;
        enter(view);
    }

    public void a(GSQaView view) {
        qaView = view;
        enter(view);
    }

    public void a(GSDocViewGx view) {
    }

    public void a(GSVideoView view) {
    }
}
