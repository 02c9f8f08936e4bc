/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.vod;

import android.content.Context;

import com.gensee.callback.ResultListener;
import com.gensee.chat.msg.PublicChatMessage;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.loopback.Room;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The replay site: finds the replay of a room number (the vod id is the number), of a room held in
 * this run or before it (replays.json beside this class), and gives back what the room kept as its
 * chat and Q&A history, page by page (from 1). Answers come on the main thread.
 */
public class VodSite {
    private static final int PAGE_SIZE = 10;
    /** The rooms held before this run, by number; read once. */
    private static Map<String, Room> held;
    private final Context context;
    private OnVodListener listener;

    public interface OnVodListener {
        /** The replay can't be had, by its code. */
        void onVodErr(int errCode);

        /** The replay's vod id. */
        void onVodObject(String vodId);

        /** A page of the chat history, and whether more follow. */
        void onChatHistory(String vodId, List<ChatMsg> list, int pageIndex, boolean more);

        /** A page of the Q&A history, and whether more follow. */
        void onQaHistory(String vodId, List<QAMsg> list, int pageIndex, boolean more);
    }

    public VodSite(Context context) {
        this.context = context;
    }

    /** Readies the site; nothing to ready for loopback rooms. */
    public static boolean init(Context context, final ResultListener result) {
        Room.post(new Runnable() {
            @Override
            public void run() {
                result.onResult(true, 0, null);
            }
        });
        return true;
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    /** Looks up the replay of the param's number, entered with its join password. */
    public void getVodObject(final InitParam param) {
        Room.post(new Runnable() {
            @Override
            public void run() {
                Room room = find(param.getNumber());
                int failure = room == null ? Room.ERR_NO_ROOM : room.check(context, param.getJoinPwd());
                if (failure != 0) {
                    listener.onVodErr(failure);
                } else {
                    listener.onVodObject(room.number);
                }
            }
        });
    }

    /** A page of the chat history. */
    public void getChatHistory(final String vodId, final int page) {
        Room.post(new Runnable() {
            @Override
            public void run() {
                Room room = find(vodId);
                List<PublicChatMessage> kept = room == null ? new ArrayList<PublicChatMessage>() : room.chat;
                List<ChatMsg> list = new ArrayList<>();
                for (PublicChatMessage message : page(kept, page)) {
                    list.add(new ChatMsg(message.getSender(), message.getRich()));
                }
                listener.onChatHistory(vodId, list, page, page * PAGE_SIZE < kept.size());
            }
        });
    }

    /** A page of the Q&A history. */
    public void getQaHistory(final String vodId, final int page) {
        Room.post(new Runnable() {
            @Override
            public void run() {
                Room room = find(vodId);
                List<QAMsg> kept = room == null ? new ArrayList<QAMsg>() : room.questions;
                listener.onQaHistory(vodId, new ArrayList<>(page(kept, page)), page, page * PAGE_SIZE < kept.size());
            }
        });
    }

    /** The room of this number held in this run, else before it; null when none was. */
    private static Room find(String number) {
        if (held == null) {
            held = new HashMap<>();
            JsonObject data = JsonParser.parseReader(new InputStreamReader(VodSite.class.getResourceAsStream("replays.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement r : data.getAsJsonArray("rooms")) {
                JsonObject kept = r.getAsJsonObject();
                Room room = Room.held(kept.get("number").getAsString(), kept.get("password").getAsString());
                for (JsonElement m : kept.getAsJsonArray("chat")) {
                    room.say(m.getAsJsonArray().get(0).getAsString(), m.getAsJsonArray().get(1).getAsString());
                }
                for (JsonElement q : kept.getAsJsonArray("questions")) {
                    JsonArray question = q.getAsJsonArray();
                    room.ask(question.get(0).getAsString(), question.get(1).getAsString());
                    if (question.size() > 2) {
                        room.answer(room.questions.get(room.questions.size() - 1).getQuestId(), question.get(2).getAsString(), question.get(3).getAsString());
                    }
                }
                held.put(room.number, room);
            }
        }
        Room room = Room.find(number);
        return room != null ? room : held.get(number);
    }

    private static <T> List<T> page(List<T> kept, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, kept.size());
        return kept.subList(from, Math.min(from + PAGE_SIZE, kept.size()));
    }
}
