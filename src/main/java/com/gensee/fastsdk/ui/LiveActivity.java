/*
 * Builds the watching screen and drives it from LiveManager's messages. onCreate runs in a fixed
 * order: resources and prefs, then LiveManager.init with the join parameters, the message handler
 * and RoomEngine on the new player, then the layout and panels. joinRoom comes last, so the panels
 * exist before any result arrives. handleMessage swaps the chat list and updates overlays and tips
 * as results come in. showTab and applyUiMode share the rule for which panels show, based on the
 * active tab and the full-screen bit.
 */
package com.gensee.fastsdk.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.fastsdk.core.GSFastConfig;
import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.core.RoomEngine;
import com.gensee.fastsdk.ui.chat.ChatListPanel;
import com.gensee.fastsdk.ui.chat.ChatPanel;
import com.gensee.fastsdk.ui.chat.ChatPagerHolder;
import com.gensee.fastsdk.ui.chat.IdcSelectPanel;
import com.gensee.fastsdk.ui.chat.PublicChatHolder;
import com.gensee.fastsdk.ui.chatbar.ChatInputBar;
import com.gensee.fastsdk.ui.doc.PipDocView;
import com.gensee.fastsdk.ui.empty.EmptyTab;
import com.gensee.fastsdk.ui.gesture.PipVideoHolder;
import com.gensee.fastsdk.ui.holder.BaseHolder;
import com.gensee.fastsdk.ui.holder.LoadingHolder;
import com.gensee.fastsdk.ui.holder.LotteryHolder;
import com.gensee.fastsdk.ui.holder.ReceiverLocalVideoHolder;
import com.gensee.fastsdk.ui.holder.RewardHolder;
import com.gensee.fastsdk.ui.holder.RollcallHolder;
import com.gensee.fastsdk.ui.holder.SystemMessageHolder;
import com.gensee.fastsdk.ui.holder.TipBoardHolder;
import com.gensee.fastsdk.ui.holder.chat.item.ChatPanelImpl;
import com.gensee.fastsdk.ui.holder.vote.presenter.VotePresenter;
import com.gensee.fastsdk.ui.intro.IntroductionPanel;
import com.gensee.fastsdk.ui.publish.PublishCardView;
import com.gensee.fastsdk.ui.publish.presenter.PublishPresenter;
import com.gensee.fastsdk.ui.qa.view.QaPanel;
import com.gensee.fastsdk.ui.qa.view.adapter.QaPresenter;
import com.gensee.fastsdk.ui.tabbar.TabBarPanel;
import com.gensee.fastsdk.ui.topfloat.LiveTopFloatHolder;
import com.gensee.fastsdk.ui.vote.VoteView;
import com.gensee.fastsdk.util.PrefsStore;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.holder.chat.impl.MsgQueue;
import com.gensee.holder.qa.impl.QaMsgQueue;

/**
 * The live room: joins the room of the number given (string extras "number", "nickName" and
 * "joinPwd") and shows it: the video on top with its title bar, the tabs (document, chat, Q&A)
 * under it with the input bar, and the votes and answer cards the host hands out. In full screen
 * the video or the document fills the screen and the other is its picture-in-picture window. Over
 * them: the loading and network-error overlay, the lottery, roll call, reward (int array extra
 * "fixedMoney": its fixed amounts in cents) and its leaderboard, system messages, the server lines,
 * this member's camera; the introduction tab (or an empty tab while there is none).
 */
public class LiveActivity extends BaseWatchActivity implements LiveTopFloatHolder.HolderListener, View.OnClickListener, Handler.Callback {
    private LiveTopFloatHolder topFloat;
    private PipVideoHolder videoHolder;
    private PipDocView docHolder;
    private TabBarPanel tabBar;
    /**
     * Starts as the public chat holder. After joining it is replaced by the typed chat pager when
     * the room's chat is typed. showTab and showDanmaku read whichever list is current.
     */
    private ChatListPanel chatList;
    private PublicChatHolder publicChat;
    private ChatInputBar inputBar;
    private QaPanel qaPanel;
    private QaPresenter qaPresenter;
    /**
     * Last broadcast state from message 8; 0 until the first one arrives.
     */
    private int liveState;
    /**
     * Set at the start of onDestroy and read through isReleased.
     */
    private boolean released;
    private LoadingHolder loading;
    private RewardHolder reward;
    private TipBoardHolder tipBoard;
    private SystemMessageHolder systemMessage;
    private IntroductionPanel intro;
    /**
     * False until message 9 brings an introduction. It decides whether the intro tab shows the
     * panel or takes the empty path.
     */
    private boolean hasIntro;
    private IdcSelectPanel idcPanel;
    private EmptyTab emptyTab;
    private ReceiverLocalVideoHolder localVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resource lookup and prefs are set up first, because every find call below resolves ids
        // by name.
        ResourceHelper.getInstance().init(this);
        PrefsStore.init(this);
        InitParam param = new InitParam();
        param.setNumber(getIntent().getStringExtra("number"));
        param.setNickName(getIntent().getStringExtra("nickName"));
        param.setJoinPwd(getIntent().getStringExtra("joinPwd"));
        param.setServiceType(ServiceType.WEBCAST);
        LiveManager live = LiveManager.getInstance();
        GSFastConfig config = new GSFastConfig();
        // Null when the extra is missing, which leaves the reward panel with no fixed amounts.
        config.setFixedMoneyArray(getIntent().getIntArrayExtra("fixedMoney"));
        live.init(this, config, param);
        // A Handler built without a looper uses this thread's looper, so LiveManager's messages
        // reach handleMessage on the main thread.
        live.setHandler(new Handler(this));
        // Needs the player that init created above. RoomEngine stays not ready until that player
        // reports that chat is ready.
        RoomEngine.getInstance().init(live.getPlayer());
        setContentView(ResourceHelper.getLayoutId("gs_live_activity"));

        topFloat = new LiveTopFloatHolder(find("gs_top_float_ly"), this);
        videoHolder = new PipVideoHolder(find("videoLayout"), null);
        // The member's own camera window floats inside the root layout, and the video holder
        // controls it.
        videoHolder.setFloatController(localVideo = new ReceiverLocalVideoHolder(find("gs_local_video_ly"), find("gs_live_root")));
        docHolder = new PipDocView(find("docLayout"), null);
        topFloat.setControlPanel(videoHolder);
        topFloat.setSubPanel(docHolder);
        // Restored before any layout runs, so applyUiMode below uses the saved mode and not the
        // default.
        topFloat.onRestoreState(savedInstanceState);
        tabBar = new TabBarPanel(find("gs_tab_bar_ly"), this);
        tabBar.refreshTabs();
        tabBar.onRestoreState(savedInstanceState);

        // The cast needs LiveManager's ui controller to be a ChatPanelImpl. The input bar and the
        // public list share this one instance.
        ChatPanelImpl chat = (ChatPanelImpl) live.getUiController();
        inputBar = new ChatInputBar(find("gs_chat_bottom_ly"), chat);
        publicChat = new PublicChatHolder(find("public_chat_ly"), chat);
        publicChat.setParentPanel(inputBar);
        chatList = publicChat;
        qaPresenter = new QaPresenter();
        qaPresenter.setCallback(inputBar);
        live.setQaCallback(qaPresenter);
        qaPanel = new QaPanel(find("gs_qa_ly"), qaPresenter);
        qaPanel.setMessageSource(inputBar);
        VotePresenter votes = new VotePresenter();
        new VoteView(find("gs_vote_ly"), votes);
        PublishPresenter cards = new PublishPresenter();
        // The card presenter listens to the vote presenter.
        votes.setListener(cards);
        new PublishCardView(find("gs_card_ly"), cards);
        live.setOnVoteListener(votes);
        loading = new LoadingHolder(find("linLoadView"), find("gs_lower_ly"));
        new LotteryHolder(find("lottery_ly"), null);
        new RollcallHolder(find("gs_rollcall_ly"), null);
        reward = new RewardHolder(find("gs_reward_ly"), null);
        tipBoard = new TipBoardHolder(find("gs_tip_board_ly"), null);
        // The leaderboard opens from its text button and stays hidden until then.
        find("gs_tv_tip_board").setOnClickListener(v -> tipBoard.setVisible(true));
        systemMessage = new SystemMessageHolder(find("gs_msg_tip_ly"), null);
        intro = new IntroductionPanel(find("gs_intro_ly"), null);
        idcPanel = new IdcSelectPanel(find("gs_idc_ly"), null);
        emptyTab = new EmptyTab(find("gs_empty_ly"), null);
        // The empty tab is told of the top bar's mode changes.
        topFloat.setModeCallback(emptyTab);

        // One layout pass for the restored or default mode, which also shows the active tab.
        applyUiMode(topFloat.getCurrentIndex());
        // The loading overlay goes up before joining, so a join result hides it and a -103 failure
        // turns it into the network error view.
        loading.showLoading();
        live.joinRoom();
    }

    private View find(String id) {
        return findViewById(ResourceHelper.getIdId(id));
    }

    /**
     * Messages of LiveManager: 1 a failure to join (its code), 2 the join's result, 7 the subject, 8 the
     * broadcast's state, 9 the introduction, 10 a system message, 11 this member's camera opened or closed,
     * 12 questions allowed or stopped.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if ((Integer) msg.obj == -103) { // the site can't be reached
                    loading.showNetworkError();
                    break;
                }
                // Any other failure code is formatted into the gs_join_failed text and shown as a
                // tip.
                showTip(getString(ResourceHelper.getStringId("gs_join_failed"), msg.obj), getString(ResourceHelper.getStringId("gs_i_known")));
                break;
            case 2:
                loading.setVisible(false);
                LiveManager.getInstance().setStatus(3);
                // Decided only after joining, because getChatType reads the joined player. When
                // the chat is typed, the pager replaces the public list and the active tab is
                // shown again so the new list gets the right visibility.
                if (RoomEngine.getInstance().isTypedChat()) {
                    chatList = new ChatPagerHolder(find("gs_typed_chat_ly"), LiveManager.getInstance().getUiController());
                    publicChat.setVisible(false);
                    showTab(tabBar.getActiveTab());
                }
                MsgQueue.getIns().getLatestMsgsList();
                QaMsgQueue.getIns().getLatestQaMsgsList();
                break;
            case 7:
                topFloat.setTitle((String) msg.obj);
                break;
            case 8:
                liveState = (Integer) msg.obj;
                topFloat.setCastStatus(liveState);
                break;
            case 9:
                // A null object means there is no introduction. The flag is kept even while
                // another tab is open, so a later switch to the intro tab uses it.
                hasIntro = msg.obj != null;
                if (hasIntro) {
                    intro.bindLiveInfo((LiveInfo) msg.obj);
                }
                // Re-applied only when the intro tab is active. The view then switches between the
                // panel and the empty state without moving the user off any other tab.
                if (tabBar.getActiveTab() == ResourceHelper.getIdId("lyTab4")) {
                    showTab(tabBar.getActiveTab());
                }
                break;
            case 10:
                systemMessage.showMessage((String) msg.obj);
                break;
            case 11:
                if ((Boolean) msg.obj) {
                    // Opening attaches the video view, shows the window and places it for the
                    // current orientation. Closing only sets the view to GONE.
                    localVideo.attachVideoView();
                    localVideo.setVisible(true);
                    localVideo.applyOrientation(getResources().getConfiguration().orientation);
                } else {
                    localVideo.getView().setVisibility(View.GONE);
                }
                break;
            case 12:
                inputBar.setQaEnabled((Boolean) msg.obj, true);
                break;
        }
        // Returns true for every message, unknown codes included, so the Handler treats all of
        // them as handled.
        return true;
    }

    /** A tab: 1 the document, 2 the chat, 3 the Q&A. */
    @Override
    public void onClick(View tab) {
        showTab(tab.getId());
    }

    private void showTab(int tab) {
        // Exactly one content panel shows per tab: the document for lyTab1, the chat list for
        // lyTab2, Q&A for lyTab3. The input bar shows only for chat or Q&A.
        boolean chat = tab == ResourceHelper.getIdId("lyTab2"), qa = tab == ResourceHelper.getIdId("lyTab3");
        docHolder.setVisible(tab == ResourceHelper.getIdId("lyTab1"));
        chatList.setVisible(chat);
        qaPanel.setVisible(qa);
        inputBar.setVisible(chat || qa);
        // Mode 2 for Q&A. Otherwise 1 while private_chat_ly is visible, else 0. For example, the
        // chat tab with the private layout gone gives mode 0.
        inputBar.setMode(qa ? 2 : find("private_chat_ly").getVisibility() == View.VISIBLE ? 1 : 0);
        boolean introTab = tab == ResourceHelper.getIdId("lyTab4");
        // The intro panel shows only on lyTab4 with an introduction. The empty tab is always
        // hidden here, and without an introduction the top bar's onEmptyShown handles the empty
        // state instead.
        intro.setVisible(introTab && hasIntro);
        emptyTab.setVisible(false);
        if (introTab && !hasIntro) {
            topFloat.onEmptyShown();
        }
    }

    public ChatPanel getChatPanel() {
        return LiveManager.getInstance().getUiController();
    }

    /** The top bar's ui mode: bit 1 full screen, bit 2 the video the main panel in full screen, bit 4 the video on top under it. */
    public int getDisplayFlags() {
        return topFloat.getCurrentIndex();
    }

    /** Where this member's camera window goes in portrait: under the video. */
    public int getSmallVideoTop() {
        return topFloat.getPortraitParams().height;
    }

    /** The broadcast's state: 0 not started, 1 live, 2 paused, 3 ended. */
    public int getLiveState() {
        return liveState;
    }

    public boolean isReleased() {
        return released;
    }

    /** The document's default picture follows the video's. */
    public void showDefView(boolean show) {
        docHolder.getView().findViewById(ResourceHelper.getIdId("relDef")).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The reward panel (or, without fixed amounts, the custom amount). */
    public void onRewardClick() {
        reward.setVisible(true);
    }

    @Override
    public BaseHolder getUiController() {
        return reward;
    }

    /** The server lines, from the "more" menu. */
    public void showIdcPanel() {
        idcPanel.show();
    }

    /** The chat icon of the full-screen bar: back to the chat tab. */
    public void onStartChatClick() {
        topFloat.exitFullScreen();
        find("lyTab2").performClick();
    }

    /** Full screen, in the top bar's mode. */
    public void setUiMode(int mode) {
        topFloat.setUiFlag(1, true);
    }

    /** Lays the room out for this ui mode: in full screen only the panels and the top bar show. */
    public void applyUiMode(int mode) {
        // Only bit 1 counts here. For example, mode 3 (full screen with the video as main panel)
        // gives true, and mode 4 gives false.
        boolean full = (mode & 1) == 1;
        find("gs_lower_ly").setVisibility(full ? View.GONE : View.VISIBLE);
        topFloat.setBackIcon(full);
        topFloat.applyLayout();
        inputBar.setFullScreen(full);
        // Leaving full screen shows the video again and re-applies the active tab's panels, since
        // full screen hid the lower layout.
        if (!full) {
            videoHolder.setVisible(true);
            showTab(tabBar.getActiveTab());
        }
    }

    /** The chat over the video, while shown. */
    public void showDanmaku(boolean show) {
        ListView danmaku = (ListView) find("gs_danmaku_lv");
        // The adapter is set once, on first use, to the chat list's adapter unwrapped from its
        // header wrapper, so the danmaku shows the same messages without headers. The cast needs
        // the list's adapter to be a HeaderViewListAdapter.
        if (danmaku.getAdapter() == null) {
            danmaku.setAdapter(((HeaderViewListAdapter) chatList.getListView().getAdapter()).getWrappedAdapter());
        }
        danmaku.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMicOpen() {
        topFloat.showAudioOpenedTip();
    }

    @Override
    public void onMicClose() {
        topFloat.showAudioClosedTip();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape sets the full-screen bit and portrait clears it. The layout is then re-applied
        // for the resulting mode, after the reward panel has adjusted to the new orientation.
        topFloat.setUiFlag(1, newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        reward.updateOrientation(newConfig);
        applyUiMode(topFloat.getCurrentIndex());
    }

    @Override
    public void onBackPressed() {
        // Back first tries to leave full screen. The screen closes only when exitFullScreen
        // returns false.
        if (!topFloat.exitFullScreen()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the top bar's and tab bar's state, which their onRestoreState calls in onCreate
        // read back.
        topFloat.onSaveState(outState);
        tabBar.onSaveState(outState);
    }

    @Override
    protected void onDestroy() {
        // Set before teardown, so isReleased reports true while the rest of onDestroy runs.
        released = true;
        topFloat.release();
        qaPresenter.release();
        // The message queue and LiveManager are shared singletons, so they are cleared and reset
        // here rather than left holding this room's state.
        MsgQueue.getIns().clear();
        LiveManager.getInstance().reset();
        super.onDestroy();
    }
}
