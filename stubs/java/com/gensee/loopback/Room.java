/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): the
   loopback room its player, views and replay site share in memory; this class is the stand-in's own,
   not one of the SDK's. */
package com.gensee.loopback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.b.b.c;
import com.gensee.entity.QAMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One room per room number, opened with its join password by its first member and kept for the
 * process: the public chat and the questions its members send, in order, shown on every member's
 * views and given back as its replay's history.
 */
public final class Room {
    /** Result codes: the site can't be reached (no network), the room was never held, the password is wrong. */
    public static final int ERR_SITE = -103, ERR_NO_ROOM = 15, ERR_PASSWORD = -108;

    /** A view showing a room: told the room and the member's name on entering and on every change, (null, null) on leaving. */
    public interface Member {
        void show(Room room, String self);
    }

    private static final Map<String, Room> ROOMS = new HashMap<>();

    public final String number;
    private final String password;
    public final List<c> chat = new ArrayList<>();
    public final List<QAMsg> questions = new ArrayList<>();
    private final Map<Member, String> members = new LinkedHashMap<>();

    private Room(String number, String password) {
        this.number = number;
        this.password = password;
    }

    /** The room of this number, opened now when it never was; null when the number is empty. */
    public static Room open(String number, String password) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        if (!ROOMS.containsKey(number)) {
            ROOMS.put(number, new Room(number, password == null ? "" : password));
        }
        return ROOMS.get(number);
    }

    /** The room once held under this number, or null. */
    public static Room find(String number) {
        return number == null ? null : ROOMS.get(number);
    }

    /** 0 when this password opens the room, else the code saying why not (reaching the site first). */
    public int check(Context context, String password) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return ERR_SITE;
        }
        return this.password.equals(password == null ? "" : password) ? 0 : ERR_PASSWORD;
    }

    public void enter(Member member, String self) {
        members.put(member, self);
        post(member, this, self);
    }

    public void exit(Member member) {
        if (members.remove(member) != null) {
            post(member, null, null);
        }
    }

    /** Keeps a public message (its text made HTML) and shows it to every member. */
    public void say(String sender, String text) {
        chat.add(new c(sender, TextUtils.htmlEncode(text)));
        changed();
    }

    public void ask(String owner, String question) {
        questions.add(new QAMsg(number + "-" + (questions.size() + 1), question, owner));
        changed();
    }

    private void changed() {
        for (Map.Entry<Member, String> member : members.entrySet()) {
            post(member.getKey(), this, member.getValue());
        }
    }

    private static void post(final Member member, final Room room, final String self) {
        post(new Runnable() {
            @Override
            public void run() {
                member.show(room, self);
            }
        });
    }

    /** Runs on the main thread once the work under way there is done, as a reply from the site would. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
