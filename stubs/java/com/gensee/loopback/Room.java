/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): the
   loopback room its player, views and replay site share in memory; this class is the stand-in's own,
   not one of the SDK's. */
package com.gensee.loopback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.gensee.chat.msg.PrivateChatMessage;
import com.gensee.chat.msg.PublicChatMessage;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.QAMsg;
import com.gensee.player.VideoRate;
import com.gensee.vote.Vote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One room per room number, opened with its join password by its first member and kept for the
 * process: the public chat and the questions its members send, in order, shown on every member's
 * views and given back as its replay's history; the private messages between members who are in
 * it; and what its host does (the broadcast's state, the video, answers, votes and answer cards,
 * the lottery, roll calls, the introduction, whether questions may be asked, members' microphones
 * and cameras) or its site (system messages, server lines), the rewards paid to the host, the video
 * quality each member asked for, and the members' heartbeats. The host's
 * video frames, sent while its video is on, go to the members' players to decode.
 * Members are known by name, each with a number of the room. Other members than the app's (the
 * host, other students) act only through the calls below made in their name.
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
    public final List<PublicChatMessage> chat = new ArrayList<>();
    public final List<QAMsg> questions = new ArrayList<>();
    public final List<PrivateChatMessage> privates = new ArrayList<>();
    public final List<Vote> votes = new ArrayList<>();
    public final List<Vote> cards = new ArrayList<>();
    /** The votes and cards handed in, as answered. */
    public final List<Vote> commits = new ArrayList<>();
    /** Members with a raised hand. */
    public final Set<String> hands = new HashSet<>();
    /** The broadcast's state (0 not started, 1 live, 2 paused, 3 ended) and whether the host's video is on. */
    public int state;
    public boolean video;
    /** The kind of chat the room holds: -1 plain, 0 pictures, 1 files (set by the host before members join). */
    public int chatType = -1;
    /** The lottery's state (0 none, 1 going, 2 drawn: its winners one a line, 3 paused) and its text. */
    public int lottery;
    public String lotteryText;
    /** Roll calls started, the seconds the last one gives, and who answered it. */
    public int rollcalls, rollcallSeconds;
    public final Set<String> rollcallAnswers = new HashSet<>();
    /** The site's system messages, in order. */
    public final List<String> notices = new ArrayList<>();
    /** The room's introduction: description, schedule, speaker (null when none is given). */
    public LiveInfo intro;
    /** Whether the host lets members ask questions. */
    public boolean qa = true;
    /** The video quality each member asked for. */
    public final Map<String, VideoRate> rates = new HashMap<>();
    /** Members whose microphone or camera the host has opened. */
    public final Set<String> mics = new HashSet<>(), cameras = new HashSet<>();
    /** Rewards paid to the host, in cents, by member. */
    public final Map<String, Integer> tips = new LinkedHashMap<>();
    /** The host's video frames (H.264, each from its start code) and their size. */
    public final List<byte[]> frames = new ArrayList<>();
    public int frameWidth, frameHeight;
    /** When each member's player last beat (uptime ms), while in the room. */
    public final Map<String, Long> beats = new HashMap<>();
    /** The site's server lines (id to name). */
    public final Map<String, String> lines = new LinkedHashMap<>();
    private final Map<Member, String> members = new LinkedHashMap<>();
    private final Map<String, Long> ids = new HashMap<>();
    private final Set<String> present = new HashSet<>();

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

    /** A room held before this run, as its replay keeps it: not open to members. */
    public static Room held(String number, String password) {
        return new Room(number, password);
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
        present.add(self);
        post(member, this, self);
    }

    public void exit(Member member) {
        String self = members.remove(member);
        if (self != null) {
            post(member, null, null);
            if (!members.containsValue(self)) {
                leave(self);
            }
        }
    }

    /** The number of a member in this room, given on its first coming. */
    public long id(String name) {
        if (!ids.containsKey(name)) {
            ids.put(name, 1000L + ids.size() + 1);
        }
        return ids.get(name);
    }

    /** A member who is not the app's leaves. */
    public void leave(String name) {
        present.remove(name);
        changed();
    }

    /** Keeps a public message (its text made HTML) and shows it to every member; its sender is in the room. */
    public void say(String sender, String text) {
        present.add(sender);
        chat.add(new PublicChatMessage(sender, TextUtils.htmlEncode(text)));
        changed();
    }

    /** A private message; false (nothing kept) when the receiver is not in the room. */
    public boolean tell(String sender, String to, String text) {
        if (!present.contains(to)) {
            return false;
        }
        present.add(sender);
        privates.add(new PrivateChatMessage(sender, to, TextUtils.htmlEncode(text)));
        changed();
        return true;
    }

    public void ask(String owner, String question) {
        ask(number + "-" + (questions.size() + 1), owner, question);
    }

    public void ask(String questId, String owner, String question) {
        questions.add(new QAMsg(questId, question, owner));
        changed();
    }

    /** The host answers a question. */
    public void answer(String questId, String answerer, String answer) {
        for (QAMsg question : questions) {
            if (question.getQuestId().equals(questId)) {
                question.setAnswer(answerer, answer);
            }
        }
        changed();
    }

    /** The host sets the broadcast's state. */
    public void cast(int state) {
        this.state = state;
        changed();
    }

    /** The host turns its video on or off. */
    public void video(boolean on) {
        video = on;
        changed();
    }

    /** The host's camera sends a video frame. */
    public void frame(byte[] data, int width, int height) {
        frames.add(data);
        frameWidth = width;
        frameHeight = height;
        changed();
    }

    /** The host hands out a vote. */
    public void publish(Vote vote) {
        votes.add(vote);
        changed();
    }

    /** The host hands out an answer card. */
    public void card(Vote card) {
        cards.add(card);
        changed();
    }

    /** The host starts (1), draws (2: the winners' names, one a line) or pauses (3) the lottery. */
    public void lottery(int state, String text) {
        lottery = state;
        lotteryText = text;
        changed();
    }

    /** The host calls the roll: the members have these seconds to answer. */
    public void rollcall(int seconds) {
        rollcalls++;
        rollcallSeconds = seconds;
        rollcallAnswers.clear();
        changed();
    }

    /** A member answers the roll call under way. */
    public void answerRollcall(String name) {
        rollcallAnswers.add(name);
    }

    /** The site sends a system message to every member. */
    public void notice(String text) {
        notices.add(text);
        changed();
    }

    /** The host gives the room's introduction. */
    public void intro(String description, String schedule, String speaker) {
        intro = new LiveInfo(description, schedule, speaker);
        changed();
    }

    /** The host lets members ask questions, or stops them. */
    public void qa(boolean enabled) {
        qa = enabled;
        changed();
    }

    /** The host opens or closes a member's microphone. */
    public void mic(String name, boolean open) {
        if (open ? mics.add(name) : mics.remove(name)) {
            changed();
        }
    }

    /** The host opens or closes a member's camera (or the member closes its own). */
    public void camera(String name, boolean open) {
        if (open ? cameras.add(name) : cameras.remove(name)) {
            changed();
        }
    }

    /** A member's paid reward to the host. */
    public void tip(String name, int cents) {
        Integer paid = tips.get(name);
        tips.put(name, (paid == null ? 0 : paid) + cents);
    }

    /** A member's player beats: it is still there. */
    public void beat(String name) {
        beats.put(name, SystemClock.uptimeMillis());
    }

    /** The site offers a server line. */
    public void line(String id, String name) {
        lines.put(id, name);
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
