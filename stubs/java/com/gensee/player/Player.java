/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;

import com.gensee.callback.ResultListener;
import com.gensee.chat.msg.PrivateChatMessage;
import com.gensee.chat.msg.PublicChatMessage;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.chat.AbsChatMessage;
import com.gensee.entity.chat.PrivateMessage;
import com.gensee.entity.chat.PublicMessage;
import com.gensee.heartbeat.HeartBeat;
import com.gensee.heartbeat.HeartBeatManager;
import com.gensee.heartbeat.HeartBeatSender;
import com.gensee.holder.chat.impl.AbstractChatImpl;
import com.gensee.loopback.Room;
import com.gensee.routine.IDCInfo;
import com.gensee.video.VideoDecoder;
import com.gensee.routine.UserInfo;
import com.gensee.user.UserManager;
import com.gensee.view.GSChatView;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSQaView;
import com.gensee.view.GSVideoView;
import com.gensee.view.LocalTextureVideoView;
import com.gensee.vote.OnVoteListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The live room's player: joins the loopback room of a number under a nickname and shows the room
 * on its chat and Q&A views, or hands it, as it changes, to its listeners: the broadcast's state
 * and the host's video to the player's listener, others' messages to this member's chat, the
 * questions and answers to the Q&A listener, votes and cards to the vote listener; the lottery, roll
 * calls, system messages, the introduction, questions allowed or not and this member's microphone and
 * camera to the player's
 * listener. A loopback room carries no audio or documents, so the document view keeps its own look
 * and the audio switch has nothing to act on; this
 * member's camera shows on its local view; the host's video frames are decoded (VideoDecoder) onto
 * the video view unless this member closed it, and the quality asked for is told to the room. While in a room the player beats it on the SDK's
 * heartbeat (com.gensee.heartbeat).
 */
public class Player {
    private static final int JOIN_OK = 6;
    private OnPlayListener listener;
    private Room room;
    private String self;
    private GSChatView chatView;
    private GSQaView qaView;
    private AbstractChatImpl chat;
    private QaCallback qa;
    private OnVoteListener votes;
    private ResultListener ready;
    /** What was handed on of the room, to hand on only what changed. */
    private int state, chatSeen, privatesSeen, votesSeen, cardsSeen;
    private boolean video, mic, camera, videoClosed, qaOn;
    private int lottery, rollcalls, noticesSeen, framesSeen;
    private GSVideoView videoView;
    private VideoDecoder decoder;
    private String lotteryText, idc;
    private com.gensee.entity.LiveInfo intro;
    private LocalTextureVideoView localView;
    private final Set<String> questionsSeen = new HashSet<>();
    private final Room.Member watcher = new Room.Member() {
        @Override
        public void show(Room room, String self) {
            if (room != null && room == Player.this.room) {
                handOn();
            }
        }
    };

    /** Joins (leaving any room joined before); the listener hears the result on the main thread. */
    public boolean join(final Context context, final InitParam param, OnPlayListener listener) {
        leave();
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
            listener.onErr(failure);
            return;
        }
        room = joined;
        self = param.getNickName();
        UserManager.getIns().setMyUserInfo(getSelfInfo());
        state = -1;
        video = false;
        chatSeen = privatesSeen = votesSeen = cardsSeen = lottery = 0;
        rollcalls = room.rollcalls;
        noticesSeen = room.notices.size();
        framesSeen = room.frames.size();
        mic = camera = false;
        qaOn = true;
        lotteryText = null;
        intro = null;
        questionsSeen.clear();
        listener.onJoin(JOIN_OK);
        listener.onSubject(room.number);
        if (ready != null) {
            ready.onResult(true, 0, null);
        }
        enter(chatView);
        enter(qaView);
        room.enter(watcher, self);
        HeartBeat beat = HeartBeatManager.getInstance();
        beat.setListener(() -> {
            if (room != null) {
                room.beat(self);
            }
        });
        beat.start();
        HeartBeatSender.send(() -> 1);
    }

    private void enter(Room.Member view) {
        if (room != null && view != null) {
            room.enter(view, self);
        }
    }

    private void handOn() {
        if (room.state != state) {
            state = room.state;
            listener.onPublishState(state);
        }
        if (room.video != video) {
            video = room.video;
            listener.onVideoState(video);
        }
        for (; chatSeen < room.chat.size(); chatSeen++) {
            PublicChatMessage message = room.chat.get(chatSeen);
            if (chat != null && !self.equals(message.getSender())) {
                chat.updateMessage(message(new PublicMessage(), message.getSender(), message.getRich()));
            }
        }
        for (; privatesSeen < room.privates.size(); privatesSeen++) {
            PrivateChatMessage message = room.privates.get(privatesSeen);
            if (chat != null && self.equals(message.to)) {
                PrivateMessage received = (PrivateMessage) message(new PrivateMessage(), message.getSender(), message.getRich());
                received.setReceiveUserId(room.id(self));
                received.setReceiveName(self);
                chat.updateMessage(received);
            }
        }
        for (QAMsg q : room.questions) {
            String seen = q.getQuestId() + "\n" + q.getAnswer();
            boolean own = self.equals(q.getQuestOwnerName());
            if (qa != null && (!own || q.getAnswer() != null) && questionsSeen.add(seen)) {
                qa.receiveMessage(q.getQuestId(), q.getQuestion(), q.getQuestOwnerName(), q.getAnswer() == null ? "" : q.getQuestId() + "-a",
                        q.getAnswer() == null ? "" : q.getAnswer(), q.getAnswerOwner() == null ? "" : q.getAnswerOwner(),
                        (int) (System.currentTimeMillis() / 1000), 0, room.id(q.getQuestOwnerName()), false);
            }
        }
        for (; framesSeen < room.frames.size(); framesSeen++) {
            if (videoView != null && room.video && !videoClosed) {
                if (decoder == null) {
                    decoder = new VideoDecoder();
                    decoder.setVideoFrameCallback(videoView);
                }
                decoder.queueFrame(0, room.frames.get(framesSeen), room.frameWidth, room.frameHeight, 0);
            }
        }
        if (room.lottery != lottery || !TextUtils.equals(room.lotteryText, lotteryText)) {
            lottery = room.lottery;
            lotteryText = room.lotteryText;
            listener.onLottery(lottery, lotteryText);
        }
        if (room.rollcalls != rollcalls) {
            rollcalls = room.rollcalls;
            listener.onRollcall(room.rollcallSeconds);
        }
        for (; noticesSeen < room.notices.size(); noticesSeen++) {
            listener.onPublicMsg(room.notices.get(noticesSeen));
        }
        if (room.intro != intro) {
            intro = room.intro;
            listener.onLiveInfo(intro);
        }
        if (room.qa != qaOn) {
            qaOn = room.qa;
            listener.onQaEnable(qaOn);
        }
        if (room.mics.contains(self) != mic) {
            mic = !mic;
            listener.onMicNotify(mic ? 1 : 2);
        }
        if (room.cameras.contains(self) != camera) {
            camera = !camera;
            listener.onCameraNotify(camera);
        }
        for (; votes != null && votesSeen < room.votes.size(); votesSeen++) {
            votes.onVote(room.votes.get(votesSeen));
        }
        for (; votes != null && cardsSeen < room.cards.size(); cardsSeen++) {
            votes.onCard(room.cards.get(cardsSeen));
        }
    }

    private AbsChatMessage message(AbsChatMessage message, String sender, String rich) {
        message.setText(Html.fromHtml(rich).toString());
        message.setRich(rich);
        message.setSendUserId(room.id(sender));
        message.setSendUserName(sender);
        message.setChatId(room.id(sender));
        message.setReceiveUserId(-1);
        message.setTime(System.currentTimeMillis());
        return message;
    }

    /** The kind of chat the room holds, once joined: -1 plain, 0 pictures, 1 files. */
    public int getChatType() {
        return room == null ? -1 : room.chatType;
    }

    /** This member, once joined; null before. */
    public UserInfo getSelfInfo() {
        return room == null ? null : new UserInfo(room.id(self), self);
    }

    /** Sends a chat message: to the room when to is null, else to that member; fails when not joined or the member is not in the room. */
    public void sendChat(final ChatMsg message, final UserInfo to, final ResultListener result) {
        final boolean sent = room != null && (to == null ? say(message) : room.tell(self, to.getName(), Html.fromHtml(message.getRichText()).toString()));
        Room.post(new Runnable() {
            @Override
            public void run() {
                result.onResult(sent, sent ? 0 : -1, null);
            }
        });
    }

    private boolean say(ChatMsg message) {
        room.say(self, Html.fromHtml(message.getRichText()).toString());
        return true;
    }

    /** Tells, once joined, that this member may chat in the room. */
    public void setChatReadyListener(ResultListener ready) {
        this.ready = ready;
    }

    /** Asks a question under the id given. */
    public void sendQuestion(String questId, String question) {
        if (room != null) {
            room.ask(questId, self, question);
        }
    }

    /** Raises or lowers this member's hand. */
    public void handUp(boolean raised, ResultListener result) {
        if (room != null) {
            if (raised) {
                room.hands.add(self);
            } else {
                room.hands.remove(self);
            }
        }
    }

    public void setChatImpl(AbstractChatImpl chat) {
        this.chat = chat;
    }

    public void setQaCallback(QaCallback qa) {
        this.qa = qa;
    }

    public void setOnVoteListener(OnVoteListener votes) {
        this.votes = votes;
        if (room != null) {
            handOn();
        }
    }

    /** Hands in a vote or card as answered. */
    public void submitVote(com.gensee.vote.Vote vote) {
        if (room != null) {
            room.commits.add(vote);
        }
    }

    /** Leaves the room: its views stop showing it. */
    public void leave() {
        if (room != null) {
            if (chatView != null) room.exit(chatView);
            if (qaView != null) room.exit(qaView);
            room.exit(watcher);
            room = null;
            HeartBeatSender.send(() -> 2);
        }
    }

    /** Leaves and lets go of the listener and views. */
    public void release(Context context) {
        leave();
        listener = null;
        chatView = null;
        qaView = null;
        chat = null;
        qa = null;
        votes = null;
        localView = null;
        videoView = null;
        if (decoder != null) {
            decoder.shutdown();
            decoder = null;
        }
        ready = null;
    }

    /** Closes the video: while closed, the host's frames are not handed on to the video view. */
    public void videoSet(boolean close) {
        videoClosed = close;
    }

    /** Mutes the audio (nothing to mute in a loopback room). */
    public void audioSet(boolean mute) {
    }

    /** Turns the video on or off (no video frames in a loopback room). */
    public void setVideo(boolean on, ResultListener result) {
    }

    /** Turns this member's audio on or off (no audio in a loopback room). */
    public void setAudio(int kind, boolean on, ResultListener result) {
    }

    /** Opens or closes this member's microphone (no audio in a loopback room). */
    public void openMic(Context context, boolean speak, ResultListener result) {
    }

    /** Shows or stops this member's camera on its local view; closing it tells the room. */
    public void openCamera(Context context, boolean open, ResultListener result) {
        if (localView != null) {
            localView.preview(open);
        }
        if (!open && room != null) {
            room.camera(self, false);
        }
    }

    /** Answers the roll call under way. */
    public void rollCallAck() {
        if (room != null) {
            room.answerRollcall(self);
        }
    }

    /** Hands the host a paid reward, in cents. */
    public void tip(int cents) {
        if (room != null) {
            room.tip(self, cents);
        }
    }

    /** The rewards paid to the host in all, in cents: to the handler as message 1 (obj an Integer). */
    public void tipQueryTotalAmount(Handler to) {
        int total = 0;
        for (int cents : room == null ? new ArrayList<Integer>() : room.tips.values()) {
            total += cents;
        }
        to.sendMessage(to.obtainMessage(1, total));
    }

    /** The members who paid most, most first (at most count): to the handler as message 2 (obj a List of Pair(name, cents)). */
    public void tipQueryTopList(int count, Handler to) {
        List<Pair<String, Integer>> top = new ArrayList<>();
        for (Map.Entry<String, Integer> tip : room == null ? new HashMap<String, Integer>().entrySet() : room.tips.entrySet()) {
            top.add(Pair.create(tip.getKey(), tip.getValue()));
        }
        Collections.sort(top, (x, y) -> y.second - x.second);
        to.sendMessage(to.obtainMessage(2, new ArrayList<>(top.subList(0, Math.min(count, top.size())))));
    }

    /** The site's server lines, once joined. */
    public IDCInfo[] getIdcList() {
        List<IDCInfo> lines = new ArrayList<>();
        for (Map.Entry<String, String> line : room == null ? new HashMap<String, String>().entrySet() : room.lines.entrySet()) {
            lines.add(new IDCInfo(line.getKey(), line.getValue()));
        }
        return lines.toArray(new IDCInfo[0]);
    }

    /** Takes the server line of this id, when the site has it. */
    public void setIdcId(String idcId, ResultListener result) {
        boolean known = room != null && room.lines.containsKey(idcId);
        if (known) {
            idc = idcId;
        }
        if (result != null) {
            result.onResult(known, known ? 0 : -1, null);
        }
    }

    /** The server line taken, or null. */
    public String getCurIdc() {
        return idc;
    }

    /** Asks the room for a video quality; the room keeps the rate each member asked for. */
    public void switchRate(VideoRate rate, ResultListener result) {
        if (room != null) {
            room.rates.put(self, rate);
        }
    }

    /** The view showing this member's camera while it is open. */
    public void setLocalVideoView(LocalTextureVideoView view) {
        localView = view;
        if (view != null) {
            view.preview(camera);
        }
    }

    public void setGSChatView(GSChatView view) {
        chatView = view;
        enter(view);
    }

    public void setGSQaView(GSQaView view) {
        qaView = view;
        enter(view);
    }

    public void setGSDocViewGx(GSDocViewGx view) {
    }

    /** The view the host's video frames are decoded onto. */
    public void setGSVideoView(GSVideoView view) {
        videoView = view;
    }
}
