/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.player;

import com.gensee.entity.PingEntity;

import java.util.List;

/** What a live room's player tells its listener, on the main thread. */
public interface OnPlayListener {
    /** The join's result: 6 joined. */
    void onJoin(int result);

    /** A failure to reach or enter the room, by its code. */
    void onErr(int errCode);

    /** The microphone was opened or closed for this member. */
    void onMicNotify(int state);

    /** The room's subject, once joined. */
    void onSubject(String subject);

    /** The server lines the player may use. */
    void onIdcList(List<PingEntity> lines);

    /** The broadcast's state, once joined and on every change: 0 not started, 1 live, 2 paused, 3 ended. */
    default void onPublishState(int state) {
    }

    /** The host's video began or ended. */
    default void onVideoState(boolean video) {
    }

    /** The lottery's state (1 going, 2 drawn: text has the winners one a line, 3 paused). */
    default void onLottery(int state, String text) {
    }

    /** The host calls the roll: this member has these seconds to answer (rollCallAck). */
    default void onRollcall(int seconds) {
    }

    /** A system message of the site. */
    default void onPublicMsg(String notice) {
    }

    /** The room's introduction, once joined and when the host changes it. */
    default void onLiveInfo(com.gensee.entity.LiveInfo info) {
    }

    /** The host allowed members' questions or stopped them (told on joining when they are stopped). */
    default void onQaEnable(boolean enabled) {
    }

    /** The host opened or closed this member's camera. */
    default void onCameraNotify(boolean open) {
    }
}
