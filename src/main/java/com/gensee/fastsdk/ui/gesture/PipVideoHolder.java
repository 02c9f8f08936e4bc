/*
 * Runs the live video panel, which can fill its area or shrink to a draggable picture-in-picture
 * window. LiveManager callbacks for video start, render, stop and end, live state and float start
 * or end update videoShown, paused and inFloatWindow. They then call updateDisplayState, which
 * decides whether the placeholder, pause panel and audio-only icon show. A BottomBarHolder created
 * in initViews owns the floating bars, and the owner passed through setController is read by the
 * bar callbacks. Taps from PipTouchHandler toggle the bars or go fullscreen, and pip margins are
 * saved on drag and read back on the next pip entry.
 */
package com.gensee.fastsdk.ui.gesture;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.BaseWatchActivity;
import com.gensee.fastsdk.ui.LiveActivity;
import com.gensee.fastsdk.ui.holder.IndexCallback;
import com.gensee.fastsdk.ui.holder.ReceiverLocalVideoHolder;
import com.gensee.fastsdk.ui.floatbar.BottomBarHolder;
import com.gensee.fastsdk.ui.view.PipTouchHandler;
import com.gensee.fastsdk.util.PrefsStore;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSVideoViewEx;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

public class PipVideoHolder extends SimplePanelHolder implements LiveManager.QaListener, LiveManager.CallbackListener, BottomBarHolder.BarListener, VolumeBrightnessTouch.Callback, PipTouchHandler.OnPositionListener {
    private PipTouchHandler dragListener;
    private BottomBarHolder floatBar;
    private RelativeLayout videoContainer;
    private RelativeLayout activeContainer;
    private ReceiverLocalVideoHolder floatController;
    private ImageView audioDefIcon;
    private View defView;
    private View pausePanel;
    private View defTextView;
    private View pauseText;
    private View noVideoPanel;
    private GSVideoViewEx videoView;
    private boolean videoShown = false;
    private boolean paused = false;
    /**
     * Set by onFloatStart and cleared by onFloatEnd; read by updateDisplayState and detachFloat.
     */
    private AtomicBoolean inFloatWindow = new AtomicBoolean(false);
    private boolean visibleFlag = false;
    /**
     * suppressed holds the last setLiveVisible value, and while it is true the no-video panel
     * stays hidden. pipActive is set when setVisible enters pip mode, and while it is set single
     * taps are ignored.
     */
    private boolean suppressed, pipActive;
    private ImageView switchView;

    public PipVideoHolder(View view, Object args) {
        super(view, args);
    }

    private void detachVideo() {
        // Clears the manager's local video view before floatController attaches its own.
        LiveManager.getInstance().setLocalVideoView(null);
        if (floatController != null) {
            floatController.attachVideoView();
        }
    }

    private void updateDisplayState() {
        // Refreshes the no-video panel first, then stops if the activity is released. Live state 2
        // shows the pause panel and hides the placeholder. Otherwise: outside the float window the
        // placeholder shows; in the float window, rendered video that is not paused shows only the
        // audio icon; no video and not paused shows the placeholder; and paused hides both. For
        // example, inFloatWindow true, videoShown true and paused false give setLiveVisible(false)
        // with the audio icon on.
        updateNoVideoPanel();
        if (((LiveActivity) getContext()).isReleased()) {
            return;
        }
        if (((LiveActivity) getContext()).getLiveState() == 2) {
            paused = false;
            pausePanel.setVisibility(View.VISIBLE);
            setLiveVisible(false);
            floatBar.setAudioDefVisible(false);
            return;
        }
        pausePanel.setVisibility(View.GONE);
        if (!inFloatWindow.get()) {
            setLiveVisible(true);
            floatBar.setAudioDefVisible(false);
        } else if (videoShown && !paused) {
            setLiveVisible(false);
            floatBar.setAudioDefVisible(true);
        } else if (!paused && !videoShown) {
            setLiveVisible(true);
            floatBar.setAudioDefVisible(false);
        } else {
            setLiveVisible(false);
            floatBar.setAudioDefVisible(false);
        }
    }

    private void setAudioSelected(boolean yes) {
        audioDefIcon.setSelected(yes);
    }

    private void hideDefText(boolean yes) {
        defTextView.setVisibility(yes ? View.GONE : View.VISIBLE);
    }

    private void setDefViewVisible(boolean yes) {
        defView.setVisibility(yes ? View.VISIBLE : View.INVISIBLE);
    }

    private void setVideoHidden(boolean hidden) {
        setVideoContainerVisible(!hidden);
    }

    private void setVideoContainerVisible(boolean visible) {
        // Whenever the container ends up visible, it gets the panel's current width and height, so
        // the video fills the panel after a resize.
        videoContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (videoContainer.getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams lp = videoContainer.getLayoutParams();
            lp.width = view.getLayoutParams().width;
            lp.height = view.getLayoutParams().height;

            videoContainer.setLayoutParams(lp);
        }
    }

    private void onAudioState(boolean audioLive) {
    }

    private void setLiveVisible(boolean yes) {
        // Stored so updateNoVideoPanel keeps the no-video panel hidden while the placeholder is
        // shown.
        suppressed = yes;
        floatBar.showDefView(yes);

        ((LiveActivity) getContext()).showDefView(yes);
    }

    private void enterPipMode() {
        int w, h, hScreen;
        // If this view sits at or below docLayout in the parent's child order, it is moved to
        // docLayout's index so it draws above the document.
        RelativeLayout mRootView = (RelativeLayout) view.getParent();
        int chatIndex = mRootView.indexOfChild(view);
        int picIndex = mRootView.indexOfChild(mRootView.findViewById(ResourceHelper.getIdId("docLayout")));
        if (chatIndex <= picIndex) {
            mRootView.removeView(view);
            mRootView.addView(view, picIndex);
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = ((Activity) getContext()).getWindowManager();
        manager.getDefaultDisplay().getMetrics(dm);
        int tmpW = dm.widthPixels >= dm.heightPixels ? dm.widthPixels : dm.heightPixels;
        int tmpH = dm.widthPixels >= dm.heightPixels ? dm.heightPixels : dm.widthPixels;
        // Width is 30% of the longer screen side and height keeps 16:9. For example, a 1920x1080
        // screen gives w = 576 and h = 324.
        w = (int) (tmpW * 0.3);
        h = w * 9 / 16;

        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(-1, -1);
        p.width = w;
        p.height = h;
        // A stored value of -1 means no saved position. The left margin then falls back to
        // pip_left_margin, and the top margin puts the window pip_bottom_margin above the screen
        // bottom. Screen height is the real height in portrait and the shorter side otherwise.
        int x = PrefsStore.getInstance().getIntOrDefault("KEY_PIP_LEFT_MARGIN", -1);
        p.leftMargin = x == -1 ? getContext().getResources().getDimensionPixelSize(ResourceHelper.getDimenId("pip_left_margin")) : x;
        int y = PrefsStore.getInstance().getIntOrDefault("KEY_PIP_TOP_MARGIN", -1);
        hScreen = ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? dm.heightPixels : tmpH;
        p.topMargin = y == -1 ? hScreen - getContext().getResources().getDimensionPixelSize(ResourceHelper.getDimenId("pip_bottom_margin")) - h : y;
        applyLayoutParams(p);
        // Gives the drag handler the starting position so that later drags continue from here.
        dragListener.setPosition(p.leftMargin, p.topMargin);
        switchView.setVisibility(View.VISIBLE);
        removeBars();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onPositionChanged(int leftMargin, int topMargin) {
        // Clearing rightMargin leaves only left and top placing the view. Both margins are saved
        // for the next enterPipMode.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = 0;
        view.setLayoutParams(layoutParams);
        PrefsStore.getInstance().putInt("KEY_PIP_TOP_MARGIN", layoutParams.topMargin);
        PrefsStore.getInstance().putInt("KEY_PIP_LEFT_MARGIN", layoutParams.leftMargin);
    }

    @Override
    public void onVideoToggle(View view) {
        GenseeLog.log("ReceiverLiveVideoHolder", "CloseVideo button onClick");
        // Selected means video closed: selecting mutes the manager, and the state is stored under
        // KEY_VIDEO_CLOSED for updateNoVideoPanel to read.
        if (view.isSelected()) {
            view.setSelected(false);
            LiveManager.getInstance().setMuted(false);
        } else {
            view.setSelected(true);
            LiveManager.getInstance().setMuted(true);
        }

        PrefsStore.getInstance().putBoolean("KEY_VIDEO_CLOSED", view.isSelected());
        updateNoVideoPanel();
    }

    @Override
    public void applyLayoutParams(final RelativeLayout.LayoutParams lp) {
        super.applyLayoutParams(lp);
        // The video container is resized 50 ms after the panel, copying the panel's size through
        // setVideoContainerVisible.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVideoContainerVisible(true);
            }
        }, 50);
    }

    @Override
    public void setController(IndexCallback owner) {
        floatBar.setOwner(owner);
    }

    public void setFloatController(ReceiverLocalVideoHolder floatVideoController) {
        this.floatController = floatVideoController;
    }

    @Override
    protected void initArgs(Object args) {
    }

    @Override
    public void updateStatus(String from, boolean enMic) {
        floatBar.updateStatus(from, enMic);
    }

    @Override
    public void setDisplayed(boolean displayed) {
        floatBar.setDisplayed(displayed);
    }

    public void setFloatSize(int screenWidthPixels, int screenHeightPixels) {
        floatController.setMargins(screenWidthPixels, screenHeightPixels);
    }

    @Override
    protected void initViews(Object args) {
        super.initViews(args);
        videoContainer = (RelativeLayout) findView(ResourceHelper.getIdId("rlVideoView"));
        switchView = (ImageView) findView(ResourceHelper.getIdId("iv_pip_switch"));
        switchView.setOnClickListener(this);
        videoView = (GSVideoViewEx) findView(ResourceHelper.getIdId("videoView"));
        ((BaseWatchActivity) getContext()).setVideoView(videoView);
        defTextView = findView(ResourceHelper.getIdId("txtVideoDef"));
        videoContainer.setLongClickable(true); // 需要屏蔽系统长按
        hideDefText(false);

        // One touch handler both moves the pip window and reports taps and new positions back to
        // this holder.
        dragListener = new PipTouchHandler(view, args);
        dragListener.setCallback(this);
        dragListener.setOnPositionListener(this);
        videoContainer.setOnTouchListener(dragListener);

        // The bars are looked up inside this panel's own root view.
        floatBar = new BottomBarHolder(getView(), null);
        floatBar.setListener(this);

        activeContainer = (RelativeLayout) findView(ResourceHelper.getIdId("actived_rl"));
        LiveManager.getInstance().setCallback(this);
        audioDefIcon = (ImageView) findView(ResourceHelper.getIdId("ivAudioDef"));
        audioDefIcon.setSelected(false);
        defView = findView(ResourceHelper.getIdId("relDef"));
        LiveManager.getInstance().setQaListener(this);
        pausePanel = findView(ResourceHelper.getIdId("live_pause_ly"));
        pauseText = findView(ResourceHelper.getIdId("live_pause_tv"));
        noVideoPanel = findView(ResourceHelper.getIdId("ll_have_no_video"));
        // Every initialization resets the video-closed flag, so the panel starts with video open.
        PrefsStore.getInstance().putBoolean("KEY_VIDEO_CLOSED", false);
    }


    @Override
    public void setVisible(boolean isShow) {
        GenseeLog.info("ReceiverLiveVideoHolder", "show isShow = " + isShow);
        // Pip mode needs display flag bit 0 set, bit 1 clear, and the manager reporting both pip
        // and doc shown. In that case the panel is made visible whatever isShow says. For example,
        // flags 1 with pip and doc on give 1 & 1 == 1 and 1 & 2 == 0, so pip mode is entered.
        // Otherwise the audio icon stays selected and the pause text stays visible.
        final int conf = ((LiveActivity) getContext()).getDisplayFlags();
        setAudioSelected(true);
        pipActive = false;
        pauseText.setVisibility(View.VISIBLE);
        if ((conf & 1) == 1 && LiveManager.getInstance().isShowPip() && LiveManager.getInstance().isShowDoc() && !((conf & 2) == 2)) {
            pipActive = true;
            enterPipMode();
            setAudioSelected(false);
            pauseText.setVisibility(View.GONE);
            isShow = true;
        }
        setVideoContainerVisible(isShow);
        super.setVisible(isShow);
    }

    @Override
    public void onShowChanged(int visibility) {
        floatBar.onStateChanged(visibility);
    }

    public void detachFloat(boolean stopOthers) {
        // Acts only inside the float window: it shows the local camera view when the camera is on,
        // then removes that view from activeContainer and reattaches it.
        if (floatController != null && inFloatWindow.get()) {
            if (LiveManager.getInstance().isCameraOn()) {
                floatController.setVisible(true);
            }
            RelativeLayout tmp = activeContainer;
            tmp.removeView(floatController.getView());
            floatController.reattach();

        }
    }

    @Override
    public void onBarStateChanged(int visibility) {
        floatBar.getOwner().onIndexChanged(1, visibility);
    }

    @Override
    public void expand() {
        // MATCH_PARENT (-1) params make the panel fill its parent again, and the pip switch is
        // hidden.
        view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        setVideoContainerVisible(true);
        floatBar.setOrientationMode(true);
        switchView.setVisibility(View.GONE);
    }

    public void onPlayState(int state) {
        if (floatController != null) {
            floatController.applyOrientation(state);
        }
        // Reapplies setVisible with the current visibility, so pip placement is worked out again.
        setVisible(view.getVisibility() == View.VISIBLE);
    }

    public void onResumeChanged(boolean resume) {
        // Clears suppressed before refreshing, so the no-video panel can show again.
        suppressed = false;
        updateNoVideoPanel();
    }

    public void onLiveStateChanged(int liveState) {
        // Any live state other than 0 marks the audio icon selected.
        setAudioSelected(liveState != 0);
        updateDisplayState();
    }

    @Override
    public void pause() {
        floatBar.scheduleHide();
    }

    @Override
    public void resume() {
        floatBar.showBarsNow();
    }

    @Override
    public void onFullscreenClick() {
        floatBar.getOwner().onItemRemoved(1);
    }

    public void setBarVisible(boolean yes) {
        floatBar.setBottomBarVisible(yes);
    }

    public void setRightBarVisible(boolean yes) {
        floatBar.setRightBarVisible(yes);
    }

    public void onVideoStart() {
        hideDefText(true);
        detachVideo();
        setVideoHidden(false);
        updateDisplayState();
    }

    public void onVideoStop() {
        hideDefText(false);
        onAudioState(false);
        videoShown = false;
        paused = false;
        updateDisplayState();
    }

    public void onVideoRender() {
        videoShown = true;
        setVideoContainerVisible(true);
        renderDefaultVideo();
        setDefViewVisible(false);
        updateDisplayState();
    }

    public void onVideoEnd() {
        paused = false;
        setDefViewVisible(true);
        paused = false;
        updateDisplayState();
    }

    @Override
    public boolean isPipMode() {
        final int conf = ((LiveActivity) getContext()).getDisplayFlags();
        final boolean displayHand = (conf & 1) == 1;
        final boolean onVoteMode = (conf & 2) == 2;
        return displayHand && !onVoteMode;
    }

    public void onFloatStart() {
        inFloatWindow.set(true);
        // With the camera off, the float controller is reattached but shrunk to 1x1 px instead of
        // being detached.
        if (LiveManager.getInstance().isCameraOn()) {
            detachFloat(false);
        } else {
            floatController.reattach();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatController.getView().getLayoutParams();
            layoutParams.width = 1;
            layoutParams.height = 1;
            floatController.getView().setLayoutParams(layoutParams);
        }
        // The flags are reset before the display state is recomputed, so the float window starts
        // without the audio-only icon.
        videoShown = false;
        paused = false;
        updateDisplayState();
    }

    public void onFloatEnd() {
        // Empties activeContainer and detaches the float controller; the display state is not
        // recomputed here.
        inFloatWindow.set(false);
        activeContainer.removeAllViews();
        floatController.detachFromLayout();
    }

    public void checkFloat() {
        if (floatController.getLocalVideoView() != null) {
        }
    }

    public void showBarsNow() {
        floatBar.showBarsNow();
    }

    public void onShownBars() {
        floatBar.onShown();
    }

    public void removeBars() {
        floatBar.hideRightBarNow();
    }

    @Override
    public boolean isGestureEnabled() {
        // Gestures need an owner whose current index has both bit 0 and bit 1 set, for example 3;
        // with no owner they are disabled.
        if (floatBar.getOwner() == null) {
            return false;
        }
        final int conf = floatBar.getOwner().getCurrentIndex();
        final boolean displayHand = (conf & 1) == 1;
        final boolean displayDoc = (conf & 2) == 2;
        return displayHand && displayDoc;
    }

    @Override
    public void onSingleTap() {
        // While pip mode is active, taps do not toggle the bars.
        if (pipActive) {
            return;
        }
        floatBar.toggleVisibility();
    }

    @Override
    public void onDoubleTap() {
        // Double taps closer than delayMs (500 ms) to the last accepted one are ignored. With
        // lastTime at 1000, a tap at 1300 (interval 300) is dropped; a tap at 1600 (interval 600)
        // goes fullscreen and sets lastTime to 1600.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long intervalTime = currentTime - floatBar.lastTime;
        if (intervalTime >= floatBar.delayMs) {
            onFullscreenClick();
            floatBar.lastTime = currentTime;
        }
    }

    public void updateNoVideoPanel() {
        boolean isVideoClosed = PrefsStore.getInstance().getBoolean("KEY_VIDEO_CLOSED");
        // The panel shows only when the manager status is 3, suppressed is false and
        // KEY_VIDEO_CLOSED is true; in every other case it is hidden.
        if (LiveManager.getInstance().getStatus() != 3 || suppressed) {
            noVideoPanel.setVisibility(View.GONE);
        } else {
            noVideoPanel.setVisibility(isVideoClosed ? View.VISIBLE : View.GONE);
        }
    }

    public void renderDefaultVideo() {
        videoView.renderDefault();
    }

    public void hideSwitch() {
        switchView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The pip switch reports index 1 added to the owner, the reverse of onFullscreenClick,
        // which reports it removed.
        if (v.getId() == ResourceHelper.getIdId("iv_pip_switch")) {
            floatBar.getOwner().onItemAdded(1);
        }
    }
}
