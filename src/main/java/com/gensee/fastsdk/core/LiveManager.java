/*
 * Holds the process-wide state of a live-viewing session around one Player. init copies the config
 * and builds the Player together with a chat panel that each hold a reference to the other.
 * joinRoom then joins with this object as the Player's listener, and reset tears the session down.
 * Player callbacks either go straight to the registered listeners (video, lottery, roll call) or
 * become Handler messages with fixed what codes. Status, a camera bit in mediaState and the UI
 * switches are shared through the singleton, so init must run before any method that reaches the
 * player.
 */
package com.gensee.fastsdk.core;

import android.content.Context;
import android.os.Handler;

import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.entity.qa.RtQaMsg;
import com.gensee.fastsdk.prompt.PromptInfo;
import com.gensee.fastsdk.ui.BaseWatchActivity;
import com.gensee.fastsdk.ui.chat.ChatPanel;
import com.gensee.fastsdk.ui.holder.chat.item.ChatPanelImpl;
import com.gensee.fastsdk.ui.module.empty.model.PingInfo;
import com.gensee.holder.qa.impl.AbstractQaImpl;
import com.gensee.player.QaCallback;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.gensee.view.LocalTextureVideoView;
import com.gensee.vote.OnVoteListener;
import com.gensee.vote.Vote;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class LiveManager implements OnPlayListener {
    private static final String TAG = "PlayerLive";
    private static LiveManager instance;
    private InitParam initParam;
    private Player player;
    /**
     * The UI switches start as true and are overwritten by applyConfig unless watchScreenMode is
     * 1.
     */
    private boolean showDoc = true;
    private boolean showChat = true;
    private boolean showQa = true;
    private boolean showIntro = true;
    private boolean showPip = true;
    private boolean showHand = true;
    private boolean showRateSwitch = true;
    private boolean showNetSwitch = true;
    private boolean showDanmuBtn = true;
    private boolean showCloseVideo = true;
    /**
     * Stays null until onIdcList receives a non-empty list.
     */
    private ArrayList<PingInfo> pingList;
    private boolean shareOn;
    private List<PromptInfo> docs;
    /**
     * Created by init as a ChatPanelImpl that is also registered with the player as its chat
     * implementation.
     */
    private ChatPanel uiController;
    private Context context;
    /**
     * Session phase: it starts at 1 and reset restores 1, joinRoom sets 2, and isLive reports true
     * only for 4; any other value comes in through setStatus. Being atomic, a write on one thread
     * is seen by reads on another.
     */
    private AtomicInteger status = new AtomicInteger(1);
    /**
     * Bit set of media state: onCameraNotify keeps bit 0x40 in step with the camera, and reset
     * also checks 0x80, 4 and 8 to decide whether to close the camera and mic.
     */
    private int mediaState = 0;
    /**
     * Bit flags that reset zeroes and setAudio clears bit 1 of.
     */
    private int flags = 0;
    private int[] fixedMoneyArray;

    private LiveManager() {
    }

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static LiveManager getInstance() {
        if (instance == null) {
            synchronized (RoomEngine.class) {
                if (instance == null) {
                    instance = new LiveManager();
                }
            }
        }
        return instance;
    }

    public interface ScreenListener {
        void onScreenShare(boolean start);
    }

    private ScreenListener screenListener;

    public void setScreenListener(ScreenListener screenListener) {
        this.screenListener = screenListener;
    }

    public interface ChatListener {
    }

    private ChatListener chatListener;

    public void setChatListener(ChatListener listener) {
        this.chatListener = listener;
    }

    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public interface QaListener {
    }

    private QaListener qaListener;

    public void setQaListener(QaListener listener) {
        this.qaListener = listener;
    }

    /** The host's video. */
    public interface CallbackListener {
        void onVideoStart();

        void onVideoRender();

        void onVideoStop();

        void onVideoEnd();
    }

    private CallbackListener callback;

    public void setCallback(CallbackListener callback) {
        this.callback = callback;
    }

    public void setDataListener(LiveManager.DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setEventListener(LiveManager.EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setStateListener(LiveManager.StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface DataListener {
        /** The lottery: 1 going, 2 drawn (text: the winners one a line), 3 paused. */
        void onLottery(byte state, String text);
    }

    private DataListener dataListener;

    public interface EventListener {
        /** A roll call: this member has these seconds to answer. */
        void onRollcall(int seconds);
    }

    private EventListener eventListener;

    /**
     * Requires setHandler to have run first. A null payload sends a bare what code, so a null
     * subject from onSubject arrives with obj unset. Boxed ints and booleans are never null and
     * always travel as obj, e.g. onJoin(0) sends what 2 with obj Integer 0.
     */
    private void postMessage(int what, Object obj) {
        if (obj == null) {
            handler.sendEmptyMessage(what);
        } else {
            handler.sendMessage(handler.obtainMessage(what, obj));
        }
    }

    public interface StateListener {
    }

    private StateListener stateListener;

    public List<PromptInfo> getDocs() {
        return docs;
    }

    /**
     * Sends the question under a fresh random UUID and, in the same call, adds a local copy
     * carrying that id to home. With no player, nothing is sent or added and only a warning is
     * logged.
     */
    public void sendQuestion(AbstractQaImpl home, String quest) {
        if (player != null) {
            UUID uuid = UUID.randomUUID();
            String quId = uuid.toString();
            player.sendQuestion(quId, quest);

            RtQaMsg rtQaMsg = new RtQaMsg();
            rtQaMsg.setQuestId(quId);
            rtQaMsg.setQuestion(quest);
            // Owner id and name stay unset when the player has no self info yet.
            UserInfo selfInfo = player.getSelfInfo();
            if (selfInfo != null) {
                rtQaMsg.setQuestOwnerId(selfInfo.getUserId());
                rtQaMsg.setQuestOwnerName(selfInfo.getName());
            }

            Calendar cal = Calendar.getInstance();
            long time = cal.getTimeInMillis();
            // The question time is kept in whole seconds and the message time in milliseconds,
            // e.g. 12345 ms gives 12 and 12345.
            rtQaMsg.setQuestTimgstamp(time / 1000);
            rtQaMsg.setTimestamp(time);
            home.addMsg(rtQaMsg);
        } else {
            GenseeLog.warn("mQaHandle is null");
        }
    }

    /**
     * Like the other direct player calls here, this needs init to have created the player, or it
     * throws NullPointerException.
     */
    public void setQaCallback(QaCallback callback) {
        player.setQaCallback(callback);
    }

    public void setOnVoteListener(OnVoteListener listener) {
        player.setOnVoteListener(listener);
    }

    public void setLocalVideoView(LocalTextureVideoView localVideoView) {
        player.setLocalVideoView(localVideoView);
    }

    @Override
    public void onJoin(int i) {
        // Code 2 carries the join result, 1 carries a join error code, 7 carries the subject and 8
        // the broadcast's state.
        postMessage(2, i);
        GenseeLog.log(TAG, "OnPlayListener onJoin result:" + i);
    }

    @Override
    public void onSubject(String s) {
        GenseeLog.log(TAG, "OnPlayListener onSubject subject:" + s);
        postMessage(7, s);
    }

    @Override
    public void onIdcList(List<PingEntity> list) {
        // A null or empty list leaves the previous pingList in place. Each non-empty list replaces
        // it with fresh PingInfo copies holding the description and idc id.
        if (list != null && list.size() > 0) {
            pingList = new ArrayList<>();
            for (PingEntity pingEntity : list) {
                PingInfo pingInfo = new PingInfo();
                pingInfo.description = pingEntity.getDescription();
                pingInfo.idcId = pingEntity.getIdcId();
                pingList.add(pingInfo);
            }
        }
    }

    public void setShareOn(boolean shareOn) {
        this.shareOn = shareOn;
    }

    /**
     * Read by ResourceHelper, which prefers _day resources when it is 1; only applyConfig sets it.
     */
    private int skinType;

    public int getSkinType() {
        return skinType;
    }

    @Override
    public void onPublishState(int state) {
        postMessage(8, state);
    }

    @Override
    public void onVideoState(boolean video) {
        // Does nothing without a callback. A true state fires onVideoStart then onVideoRender, and
        // false fires onVideoStop then onVideoEnd, each pair in that order.
        if (callback != null) {
            if (video) {
                callback.onVideoStart();
                callback.onVideoRender();
            } else {
                callback.onVideoStop();
                callback.onVideoEnd();
            }
        }
    }

    @Override
    public void onLottery(int state, String text) {
        if (dataListener != null) {
            // The int state is narrowed to a byte: 1 to 3 pass unchanged, while e.g. 200 would
            // wrap to -56.
            dataListener.onLottery((byte) state, text);
        }
    }

    @Override
    public void onRollcall(int seconds) {
        if (eventListener != null) {
            eventListener.onRollcall(seconds);
        }
    }

    /** A system message (code 10), the introduction (code 9), this member's camera opened or closed (code 11), questions allowed or stopped (code 12). */
    @Override
    public void onPublicMsg(String notice) {
        postMessage(10, notice);
    }

    @Override
    public void onLiveInfo(com.gensee.entity.LiveInfo info) {
        postMessage(9, info);
    }

    @Override
    public void onQaEnable(boolean qaEnabled) {
        postMessage(12, qaEnabled);
    }

    @Override
    public void onCameraNotify(boolean open) {
        // Tracks the camera in bit 0x40. From 0, an open notice gives 0x40 so isCameraOn turns
        // true; a close notice masks it back to 0 without touching other bits.
        mediaState = open ? mediaState | 0x40 : mediaState & ~0x40;
        // Then applies the same state to the player's camera before telling the Handler with code
        // 11.
        openCamera(open);
        postMessage(11, open);
    }

    /** Answers the roll call. */
    public void replyRollcall() {
        player.rollCallAck();
    }

    /** Hands the host a paid reward, in cents. */
    public void tip(int cents) {
        player.tip(cents);
    }

    /** Hands in a vote or answer card as answered. */
    public void submitVote(Vote vote) {
        player.submitVote(vote);
    }

    @Override
    public void onErr(int i) {
        GenseeLog.log(TAG, "OnPlayListener join room onErr,errCode:" + i);
        postMessage(1, i);
    }

    public void setMuted(boolean isMuted) {
        if (null != player) {
            // Ignored before init; otherwise the flag is handed to player.videoSet unchanged.
            player.videoSet(isMuted);
        }
    }

    @Override
    public void onMicNotify(int status) {
        GenseeLog.info(TAG, " onMicNotify status = " + status);
        // Status 3 is ignored, 1 opens the mic and any other value closes it. context must be the
        // BaseWatchActivity passed to init for the cast to succeed.
        if (status != 3) {
            if (status == 1) {
                ((BaseWatchActivity) context).onMicOpen();
            } else {
                ((BaseWatchActivity) context).onMicClose();
            }
        }
    }

    private boolean hardEncode;
    private int pubQuality;
    private int publishScreenMode;
    private boolean publish;
    private int watchScreenMode;

    public void init(Context context, GSFastConfig config, InitParam initParam) {
        // With a null config or initParam nothing is stored and player stays null. Otherwise a new
        // Player and chat panel are built and linked both ways so joinRoom can use them.
        if (config != null && initParam != null) {
            applyConfig(config, initParam);
            this.context = context;
            player = new Player();
            uiController = new ChatPanelImpl(context);
            player.setChatImpl((ChatPanelImpl) uiController);
            ((ChatPanelImpl) uiController).setPlayer(player);
        } else {
            GenseeLog.info(TAG, "init config or iniparma is null");
        }
    }

    private void applyConfig(GSFastConfig config, InitParam param) {
        this.initParam = param;
        this.publish = config.isPublish();
        this.hardEncode = config.isHardEncode();
        this.publishScreenMode = config.getPublishScreenMode();
        this.pubQuality = config.getPubQuality();
        this.fixedMoneyArray = config.getFixedMoneyArray();
        // watchScreenMode is read before the switches because it decides whether they are copied.
        // When they are skipped, they keep their current values (all true on a fresh instance),
        // and skinType stays 0 unless an earlier init set it.
        this.watchScreenMode = config.getWatchScreenMode();
        //观看模式为 1 时不读取界面开关与皮肤
        if (watchScreenMode != 1) {
            this.showDoc = config.isShowDoc();
            this.showChat = config.isShowChat();
            this.showQa = config.isShowQa();
            this.showIntro = config.isShowIntro();
            this.showPip = config.isShowPIP();
            this.showHand = config.isShowHand();
            this.showRateSwitch = config.isShowRateSwitch();
            this.showNetSwitch = config.isShownetSwitch();
            this.showDanmuBtn = config.isShowDanmuBtn();
            this.showCloseVideo = config.isShowCloseVideo();
            this.skinType = config.getSkinType();
        }
    }

    public int getStatus() {
        return status.get();
    }

    public ChatPanel getUiController() {
        return uiController;
    }

    public InitParam getInitParam() {
        return initParam;
    }

    public void setStatus(int status) {
        this.status.set(status);
    }

    public void joinRoom() {
        setStatus(2);
        // Status becomes 2 before the join starts. The join uses the application context and
        // passes this object as the listener, so the OnPlayListener callbacks above land here.
        player.join(context.getApplicationContext(), LiveManager.getInstance().getInitParam(), this);
    }

    public UserInfo getSelfInfo() {
        return player.getSelfInfo();
    }

    public boolean isLive() {
        return status.get() == 4;
    }

    public boolean isCameraOn() {
        return (mediaState & 0x40) == 0x40;
    }

    public void reset() {
        // Camera (bit 0x40 or 0x80) and mic (bit 4 or 8) are closed before leave and release,
        // since those calls go through the same player. After that, docs are cleared, status
        // returns to 1 and both bit sets are zeroed. The player then leaves and is released with
        // the init context.
        if (((mediaState & 0x40) == 0x40) ||
                ((mediaState & 0x80) == 0x80)) {
            openCamera(false);
        }
        if (((mediaState & 4) == 4) ||
                ((mediaState & 8) == 8)) {
            setSpeaking(false);
        }
        if (docs != null) {
            docs.clear();
        }
        status.set(1);
        mediaState = 0;
        flags = 0;
        player.leave();
        player.release(context);
    }

    public void setSpeaking(boolean isSpeaking) {
        // Opens or closes the mic with the init context; reset and setAudio reach the mic through
        // here.
        player.openMic(context, isSpeaking, null);
    }

    public void openCamera(boolean isOpen) {
        // Called both directly and by onCameraNotify, so a camera notice is applied back to the
        // player.
        player.openCamera(context, isOpen, null);
    }

    public void setAudio(boolean audio) {
        if (null != player) {
            // Turning audio on also opens the mic through setSpeaking; turning it off leaves the
            // mic as it is. Bit 1 of flags is cleared in both cases.
            player.setAudio(1, audio, null);
            if (audio) {
                setSpeaking(audio);
            }
            flags &= ~1;
        }
    }

    public void setVideo(boolean video) {
        player.setVideo(video, null);
    }

    public void setScreenShare(boolean screenShare) {
        // The flag goes to the player first, then to the screen listener if one is set.
        player.handUp(screenShare, null);
        if (screenListener != null) {
            screenListener.onScreenShare(screenShare);
        }
    }

    public void setRate(boolean high) {
        // true selects RATE_NORMAL and false RATE_LOW.
        player.switchRate(high ? com.gensee.player.VideoRate.RATE_NORMAL : com.gensee.player.VideoRate.RATE_LOW, null);
    }

    public boolean isShowDoc() {
        return showDoc;
    }

    public boolean isShowChat() {
        return showChat;
    }

    public boolean isShowQa() {
        return showQa;
    }

    public boolean isShowIntro() {
        return showIntro;
    }

    public boolean isShowPip() {
        return showPip;
    }

    public boolean isShowHand() {
        return showHand;
    }

    public boolean isShowNetSwitch() {
        return showNetSwitch;
    }

    public boolean isShowDanmuBtn() {
        return showDanmuBtn;
    }

    public boolean isShareOn() {
        return shareOn;
    }

    public boolean isShowCloseVideo() {
        return showCloseVideo;
    }

    public int[] getFixedMoneyArray() {
        // Returns the stored array itself, so a caller's changes to it are seen here too.
        return fixedMoneyArray;
    }

    public ArrayList<PingInfo> getPingList() {
        return pingList;
    }


    public Player getPlayer() {
        return player;
    }
}
