/*
 * Drives the live player's top overlay: a title bar with back, more, quality, danmaku and
 * microphone controls, plus two panels (a SimplePanelHolder and a BaseDocControls) of which one is
 * active at a time. The active panel comes from the inherited uiMode bits. Bit 1 marks full
 * screen; then bit 2 selects the control panel, and outside full screen bit 4 does. Screen-share
 * events from LiveManager start or stop a countdown drawn on whichever panel is active. Popups
 * resume that panel when shown and pause it when dismissed. setControlPanel and setSubPanel must
 * run before callbacks such as onItemAdded and exitFullScreen, which use both fields without null
 * checks.
 */
package com.gensee.fastsdk.ui.topfloat;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.LiveActivity;
import com.gensee.fastsdk.ui.holder.IndexCallback;
import com.gensee.fastsdk.ui.doc.BaseDocControls;
import com.gensee.fastsdk.ui.empty.EmptyTab;
import com.gensee.fastsdk.ui.gesture.PipVideoHolder;
import com.gensee.fastsdk.ui.gesture.SimplePanelHolder;
import com.gensee.fastsdk.ui.view.MorePopup;
import com.gensee.fastsdk.ui.view.QualityPopup;
import com.gensee.fastsdk.util.AnimationUtil;
import com.gensee.fastsdk.util.AppUtils;
import com.gensee.fastsdk.util.Dialogs;
import com.gensee.fastsdk.util.PrefsStore;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.utils.GenseeLog;

public class LiveTopFloatHolder extends TitleBarHolder implements LiveManager.ScreenListener, IndexCallback, MorePopup.MorePopupListener, QualityPopup.QualityPopupListener {
    private RelativeLayout videoHaveLayout;
    private TextView videoHaveText;
    private ImageView videoHaveClose;
    private View qualityButton;
    private ImageView danmakuButton;
    private QualityPopup qualityPopup;
    private EmptyTab modeCallback;
    private HolderListener listener;
    private TextView stateText;
    private MorePopup moreMenu;
    private ImageView micIcon;
    private View micBar;
    private BaseDocControls subPanel;
    private SimplePanelHolder controlPanel;
    /**
     * Last choice from the quality popup; starts as automatic and is handed to each new
     * QualityPopup.
     */
    private boolean qualityAuto = true;
    /**
     * Set while onIndexChanged has slid the title bar out; while true, showQualityPopup and
     * showMorePopup do nothing.
     */
    private boolean titleHidden = false;
    /**
     * Seconds left in the screen-share countdown; 0 when no countdown is running.
     */
    private int countdown = 0;
    private Runnable updateTimeTask;
    /**
     * Hides the video tip; onClick cancels it with removeCallbacks when the tip is closed by hand.
     */
    private Runnable hideVideoTip = new Runnable() {
        @Override
        public void run() {
            videoHaveLayout.setVisibility(View.GONE);
        }
    };

    public LiveTopFloatHolder(View root, Object arg) {
        super(root, arg);
    }

    // Shows the remaining seconds on the active panel and ticks down once per second
    private void scheduleCountdown(long delay) {
        // The runnable is built once and reused, so the same object can be cancelled with
        // removeCallbacks. Each run draws the current value, then either decrements and reposts
        // itself a second later or, at 0, turns screen sharing off. Starting from 60 it draws 60,
        // 59, down to 0, which is 61 draws over about 60 seconds, and then calls
        // setScreenShare(false).
        if (updateTimeTask == null) {
            updateTimeTask = new Runnable() {
                @Override
                public void run() {
                    GenseeLog.info("LiveTopFloatHolder", "updateHandTime " + countdown);
                    if (isModeActive(1)) {
                        controlPanel.updateStatus(String.valueOf(countdown), true);
                    } else {
                        subPanel.updateTitle(String.valueOf(countdown), true);
                    }
                    if (countdown > 0) {
                        countdown--;
                        postDelayed(this, 1000);
                    } else {
                        LiveManager.getInstance().setScreenShare(false);
                    }
                }
            };
        }
        postDelayed(updateTimeTask, delay);
    }

    private void setHandRaised(boolean raised) {
        if (raised) {
            // A positive saved HAND_STATUS is used once as the starting value and then overwritten
            // with -1, so the next raise falls back to 60. A value of 0 or below also gives 60.
            countdown = PrefsStore.getInstance().getInt("HAND_STATUS");
            if (countdown <= 0) {
                countdown = 60;
            } else {
                PrefsStore.getInstance().putInt("HAND_STATUS", -1);
            }
            // Cancelling first stops two chains from ticking at once when raised twice; a delay of
            // 0 draws the first value without waiting.
            removeCallbacks(updateTimeTask);
            scheduleCountdown(0);
        } else {
            // Lowering stops the countdown and clears the text on both panels, since either one
            // may be showing it.
            removeCallbacks(updateTimeTask);
            countdown = 0;
            controlPanel.updateStatus("", false);
            subPanel.updateTitle("", false);
        }
    }

    /**
     * Used for cast states 1 and 2 to make both panels show their controls.
     */
    private void expandPanels() {
        controlPanel.setDisplayed(true);
        subPanel.setControlsVisible(true);
    }

    private void showTitleBar() {
        // The visibility check avoids replaying the slide-in animation when the bar is already
        // shown.
        if (titleLayout.getVisibility() != View.VISIBLE) {
            titleLayout.setVisibility(View.VISIBLE);
            AnimationUtil.showFromTop(titleLayout);
        }
    }

    @Override
    public void onIndexChanged(int modeIndex, int visibility) {
        // Events for an inactive mode are ignored. The slide-out is skipped when the bar is
        // already GONE, so titleHidden turns true only on an actual slide-out.
        if (isModeActive(modeIndex)) {
            if (visibility == View.VISIBLE) {
                titleHidden = false;
                showTitleBar();
            } else if (titleLayout.getVisibility() != View.GONE) {
                titleHidden = true;
                AnimationUtil.slideOutToTop(titleLayout);
            }
        }
    }

    public void showQualityPopup(View anchor) {
        // A new popup is built on every call, and the old reference is dropped. Dismissing it
        // pauses the active panel, the one that was resumed.
        if (!titleHidden) {
            // The popup starts from the current qualityAuto value, and the user's choice comes
            // back through onQualitySelected.
            qualityPopup = new QualityPopup(getContext(), this, qualityAuto);
            qualityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (isModeActive(1)) {
                        controlPanel.pause();
                    } else {
                        subPanel.pausePlayback();
                    }
                }
            });
            if (!qualityPopup.isShowing()) {
                qualityPopup.showBelow(anchor);
                if (isModeActive(1)) {
                    controlPanel.resume();
                } else {
                    subPanel.resumePlayback();
                }
            }
        }
    }

    public void setSubPanel(BaseDocControls subPanel) {
        this.subPanel = subPanel;
        this.subPanel.setController(this);
    }

    public void setModeCallback(EmptyTab callback) {
        this.modeCallback = callback;
    }

    public void setControlPanel(SimplePanelHolder panel) {
        this.controlPanel = panel;
        this.controlPanel.setController(this);
    }

    @Override
    protected void initArgs(Object arg) {

    }

    public void setTitle(String text) {
        // Null or empty text is set unchanged; anything else goes through AppUtils.truncateByWidth
        // with 8 before it is displayed.
        String display = TextUtils.isEmpty(text) ? text : AppUtils.truncateByWidth(text, 8);
        this.titleText.setText(display);
    }

    @Override
    public void onScreenShare(boolean shared) {
        // A share start raises the countdown and a share stop clears it. LiveManager reaches this
        // method because initViews registers the holder as its screen listener.
        setHandRaised(shared);
    }

    @Override
    public void onItemAdded(int itemIndex) {
        // Toggles bit 2 of uiMode and swaps the panels. If the bit is set, it is cleared and the
        // sub panel is shown with the countdown title. If it is clear, it is set and the control
        // panel is expanded and shown with the countdown status. For example, uiMode 5 becomes 7
        // and shows the control panel, and 7 goes back to 5.
        if ((getCurrentIndex() & 2) == 2) {
            setUiFlag(2, false);
            controlPanel.setVisible(false);
            // The flag is false when no countdown runs, the same form as the ("", false) call that
            // clears the text in setHandRaised.
            subPanel.updateTitle("" + countdown, countdown != 0);
            subPanel.resetLayout();
            subPanel.setVisible(true);
            subPanel.resumePlayback();
            subPanel.pausePlayback();
        } else {
            setUiFlag(2, true);
            subPanel.setVisible(false);
            controlPanel.updateStatus("" + countdown, countdown != 0);
            controlPanel.expand();
            controlPanel.setVisible(true);
            controlPanel.resume();
            controlPanel.pause();
        }
    }

    public void showMorePopup(View anchor) {
        if (!titleHidden) {
            // The popup is always anchored on moreButton, whatever view was passed. The active
            // panel is resumed only when the passed view is the imgMore button, but dismissing
            // pauses it in every case.
            boolean isMoreButton = anchor.getId() == ResourceHelper.getIdId("imgMore");
            // A fresh MorePopup is built on each call from LiveManager's current document list.
            moreMenu = new MorePopup(getContext(), this, LiveManager.getInstance().getDocs());
            moreMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (isModeActive(1)) {
                        controlPanel.pause();
                    } else {
                        subPanel.pausePlayback();
                    }
                }
            });
            if (!moreMenu.isShowing()) {
                moreMenu.showBelow(this.moreButton, true);
                if (isMoreButton) {
                    if (isModeActive(1)) {
                        controlPanel.resume();
                    } else {
                        subPanel.resumePlayback();
                    }
                }
            }
        }
    }

    @Override
    protected void initViews(Object arg) {
        // arg must implement HolderListener or this cast throws ClassCastException.
        this.listener = (LiveTopFloatHolder.HolderListener) arg;
        titleLayout = findView(ResourceHelper.getIdId("titleLayout"));
        backButton = (ImageView) titleLayout.findViewById(ResourceHelper.getIdId("imgBack"));
        moreButton = (ImageView) titleLayout.findViewById(ResourceHelper.getIdId("imgMore"));
        titleText = (TextView) titleLayout.findViewById(ResourceHelper.getIdId("gs_tv_title"));
        stateText = (TextView) titleLayout.findViewById(ResourceHelper.getIdId("gs_tv_topState"));
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        videoHaveLayout = (RelativeLayout) findView(ResourceHelper.getIdId("video_have_rl"));
        videoHaveText = (TextView) findView(ResourceHelper.getIdId("video_have_tv"));
        videoHaveClose = (ImageView) findView(ResourceHelper.getIdId("video_have_close_iv"));
        videoHaveClose.setOnClickListener(this);
        danmakuButton = (ImageView) findView(ResourceHelper.getIdId("imgDanmaku"));
        danmakuButton.setSelected(false);
        danmakuButton.setOnClickListener(this);
        int visibility = View.GONE;
        // The danmaku toggle is shown only when LiveManager allows both the danmaku button and
        // chat.
        if ((LiveManager.getInstance().isShowDanmuBtn()) && (LiveManager.getInstance().isShowChat())) {
            visibility = View.VISIBLE;
        }
        danmakuButton.setVisibility(visibility);
        qualityButton = findView(ResourceHelper.getIdId("imgQuality"));
        qualityButton.setOnClickListener(this);
        // Registers this holder so that screen-share changes reach onScreenShare and drive the
        // countdown.
        LiveManager.getInstance().setScreenListener(this);
        micBar = findView(ResourceHelper.getIdId("gs_linMicBar"));
        micIcon = (ImageView) micBar.findViewById(ResourceHelper.getIdId("gs_imgMic"));
        micIcon.setOnClickListener(this);
    }

    @Override
    public void onItemRemoved(int itemIndex) {
        GenseeLog.log("LiveTopFloatHolder", "onSwitchToFull type:" + itemIndex + ",uimode:" + uiMode);
        // In full screen this only leaves full screen. Otherwise bit 2 is set exactly when
        // itemIndex is 1, and the countdown is moved to the matching panel. The new mode is then
        // applied directly through LiveActivity when the last sensor reading recorded portrait. In
        // any other case, including the initial -1, landscape is requested instead.
        if ((uiMode & 1) == 1) {
            exitFullScreen();
        } else {
            setUiFlag(2, itemIndex == 1);
            if (itemIndex == 1) {
                controlPanel.updateStatus("" + countdown, countdown != 0);
            } else {
                subPanel.updateTitle("" + countdown, countdown != 0);
            }
            if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                ((LiveActivity) getContext()).setUiMode(getCurrentIndex());
                ((LiveActivity) getContext()).applyUiMode(getCurrentIndex());
            } else {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    public void setCastStatus(int state) {
        if (stateText != null) {
            stateText.setVisibility(View.VISIBLE);
            // Codes 0 to 3 pick the status string, and codes 1 and 2 also expand both panels. Any
            // other code keeps the old text but still makes the label visible. When a control
            // panel is set, the code is then forwarded to it as a PipVideoHolder.
            if (state == 0) {
                stateText.setText(ResourceHelper.getStringId("gs_cast_status_notstart"));
            } else if (state == 1) {
                expandPanels();
                stateText.setText(ResourceHelper.getStringId("gs_cast_status_ing"));
            } else if (state == 2) {
                stateText.setText(ResourceHelper.getStringId("gs_cast_status_pause"));
                expandPanels();
            } else if (state == 3) {
                stateText.setText(ResourceHelper.getStringId("gs_cast_status_end"));
            }
            if (controlPanel != null) {
                ((PipVideoHolder) controlPanel).onLiveStateChanged(state);
            }
        }
    }

    @Override
    public void onVideoToggle(View anchor) {
        if (controlPanel != null) {
            controlPanel.onVideoToggle(anchor);
        }
    }

    @Override
    public void setBackIcon(boolean fullscreen) {
        if (fullscreen) {
            // The root view is resized to the whole display for full screen, or to the 16:9
            // portrait size otherwise.
            view.setLayoutParams(getFullParams());
        } else {
            view.setLayoutParams(getPortraitParams());
        }
        // Both saved KEY_PIP margins are reset to -1 on every switch.
        PrefsStore.getInstance().putInt("KEY_PIP_TOP_MARGIN", -1);
        PrefsStore.getInstance().putInt("KEY_PIP_LEFT_MARGIN", -1);
        super.setBackIcon(fullscreen);
    }

    @Override
    public void onQualitySelected(boolean autoQuality) {
        // Stores the choice for the next popup. The quality button is selected only for a manual
        // choice, and the choice is passed on to LiveManager.setRate.
        this.qualityAuto = autoQuality;
        qualityButton.setSelected(!autoQuality);
        LiveManager.getInstance().setRate(autoQuality);
    }

    public boolean isModeActive(int mode) {
        // Outside full screen bit 4 decides, and inside it bit 2 does. Mode 1 is active when that
        // bit is set and mode 2 when it is clear; any other mode is never active. For example,
        // uiMode 4 makes mode 1 active, while uiMode 5 (full screen without bit 2) makes mode 2
        // active.
        boolean active = false;
        int flags = getCurrentIndex();
        if (mode == 2) {
            if ((flags & 1) == 1) {
                active = (flags & 2) != 2;
            } else {
                active = (flags & 4) != 4;
            }
        } else if (mode == 1) {
            if ((flags & 1) == 1) {
                active = (flags & 2) == 2;
            } else {
                active = (flags & 4) == 4;
            }
        }
        return active;
    }

    public void resetControlLayout() {
        // Only a PipVideoHolder control panel is changed; its float size is set to 0 by 0.
        if (controlPanel instanceof PipVideoHolder) {
            ((PipVideoHolder) controlPanel).setFloatSize(0, 0);
        }
    }

    public void dismissPopups() {
        // Each popup is dismissed and dropped only while it is showing; a closed popup keeps its
        // reference until the next show replaces it.
        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
            moreMenu = null;
        }
        if (qualityPopup != null && qualityPopup.isShowing()) {
            qualityPopup.dismiss();
            qualityPopup = null;
        }
    }

    public void applyLayout() {
        // Does nothing until setSubPanel has run. The sub panel's params are read first because
        // the last branch hands that same object to the control panel.
        if (subPanel != null) {
            RelativeLayout.LayoutParams params = subPanel.getLayoutParams();
            // Full screen: both panels get show state 3, and bit 2 picks the visible one.
            if ((uiMode & 1) == 1) {
                controlPanel.expand();
                controlPanel.onShowChanged(3);
                subPanel.onShowChanged(3);
                subPanel.resetLayout();
                if ((uiMode & 2) == 2) {
                    controlPanel.setVisible(true);
                    subPanel.setVisible(false);
                } else {
                    controlPanel.setVisible(false);
                    subPanel.setVisible(true);
                }
            } else if ((uiMode & 4) == 4) {
                controlPanel.applyLayoutParams(getPortraitParams());
                controlPanel.onShowChanged(1);
                subPanel.applyLayoutParams(params);
                subPanel.onShowChanged(2);
            } else {
                controlPanel.applyLayoutParams(params);
                controlPanel.onShowChanged(2);
                subPanel.setVisible(true);
                subPanel.onShowChanged(1);
                subPanel.applyLayoutParams(getPortraitParams());
            }
        }
    }

    @Override
    public void onDiagnoseRequested() {
        AppUtils.uploadDiagnosis(getContext(), false);
    }

    public boolean exitFullScreen() {
        GenseeLog.log("LiveTopFloatHolder", "onBackNorScreen");
        // Returns false and changes nothing unless bit 1 is set. If the activity already requests
        // portrait, the new mode is applied directly; otherwise portrait is requested. Both panels
        // then get a resume followed by a pause, and the more button is shown again.
        boolean handled = false;
        Activity activity = (Activity) getContext();
        if ((uiMode & 1) == 1) {
            uiMode &= ~1;
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                ((LiveActivity) getContext()).applyUiMode(uiMode);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            controlPanel.resume();
            controlPanel.pause();
            subPanel.resumePlayback();
            subPanel.pausePlayback();
            moreButton.setVisibility(View.VISIBLE);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onEmptyShown() {
        // Forwarded only when setModeCallback has supplied an EmptyTab.
        if (modeCallback != null) {
            modeCallback.onShow();
        }
    }

    public void showAudioOpenedTip() {
        // Posted rather than run inline. It shows the opened tip, refreshes the control panel and
        // reveals the microphone bar.
        post(new Runnable() {
            @Override
            public void run() {
                Dialogs.showTip(getContext(), getString(ResourceHelper.getStringId("gs_audio_opened")), true, ResourceHelper.getDrawableId("gs_warming_bg"), 0);
                controlPanel.refresh();
                micBar.setVisibility(View.VISIBLE);
            }
        });
    }

    public void showAudioClosedTip() {
        // Hides the microphone bar and then shows the closed tip, also through post.
        post(new Runnable() {
            @Override
            public void run() {
                micBar.setVisibility(View.GONE);
                Dialogs.showTip(getContext(), getString(ResourceHelper.getStringId("gs_audio_closed")), true, ResourceHelper.getDrawableId("gs_warming_bg"), 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // super.onClick already handles the back button, so only the other controls are matched
        // here.
        super.onClick(v);
        if (v.getId() == ResourceHelper.getIdId("video_have_close_iv")) {
            videoHaveLayout.setVisibility(View.GONE);
            // Cancels any pending hideVideoTip so it cannot run after the tip has been closed by
            // hand.
            removeCallbacks(hideVideoTip);
        } else if (v.getId() == ResourceHelper.getIdId("imgDanmaku")) {
            // LiveActivity is told the new selected state, so the button and the danmaku display
            // stay in step.
            danmakuButton.setSelected(!danmakuButton.isSelected());
            ((LiveActivity) getContext()).showDanmaku(danmakuButton.isSelected());
        } else if (v.getId() == ResourceHelper.getIdId("imgMore")) {
            showMorePopup(v);
        } else if (v.getId() == ResourceHelper.getIdId("gs_imgMic")) {
            // The microphone icon turns speaking off through LiveManager.
            LiveManager.getInstance().setSpeaking(false);
        } else if (v.getId() == ResourceHelper.getIdId("imgQuality")) {
            showQualityPopup(v);
        }
    }

    /**
     * Empty type; initViews only casts its argument to it.
     */
    public interface HolderListener {
    }
}
