/*
 * Drives the floating bars over the video: a right bar and, when the layout has one, a bottom bar.
 * Each bar gets its own HandHolder, and both receive the same hand state and visibility. The
 * auto-hide timer comes from FloatBarBase. Every show or hide ends in onShowChanged, which reports
 * to the BarListener and then slides the bottom bar in or out through applyVisibility. Reward and
 * chat clicks go to the hosting LiveActivity, and the fullscreen click goes to the listener.
 */
package com.gensee.fastsdk.ui.floatbar;

import android.view.View;
import android.widget.ImageView;

import com.gensee.fastsdk.ui.LiveActivity;
import com.gensee.fastsdk.ui.holder.HandHolder;
import com.gensee.fastsdk.util.AnimationUtil;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.utils.GenseeLog;

public class BottomBarHolder extends FloatBarBase implements HandHolder.OnHandToggleListener {

    private ImageView startChatView;
    private ImageView rewardView;
    /**
     * Receives bar visibility changes and fullscreen clicks; it stays null until setListener is
     * called, which onShowChanged checks.
     */
    protected BarListener listener;
    private View defView;
    private View audioDefView;
    /**
     * Records whether onStateChanged last showed (true) or hid (false) the right bar.
     */
    private boolean defVisible;
    /**
     * Hand controls for the right bar and the bottom bar; the bottom one stays null when the
     * layout has no ll_float_bottom_bar.
     */
    private HandHolder rightBarController;
    private HandHolder bottomBarController;
    private View bottomRewardView;
    private View switchFullView;

    public BottomBarHolder(View view, Object args) {
        super(view, args);
    }

    @Override
    public void onHandToggled() {
        scheduleHide();
    }

    public void setListener(BarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initArgs(Object args) {

    }

    public void updateStatus(String from, boolean enMic) {
        // Sends the same state to both controls so the two bars agree; a control that was never
        // created is skipped.
        if (rightBarController != null) {
            rightBarController.setHandState(from, enMic);
        }

        if (bottomBarController != null) {
            bottomBarController.setHandState(from, enMic);
        }
    }

    /**
     * 这里相当于弹开举手
     */
    public void setDisplayed(boolean displayed) {
        // Either control may be null: both are before initViews, and the bottom one is whenever
        // there is no bottom bar.
        if (rightBarController != null) {
            rightBarController.setHandVisible(displayed);
        }
        if (bottomBarController != null) {
            bottomBarController.setHandVisible(displayed);
        }
    }

    @Override
    protected void initViews(Object args) {
        // Must run first, because the base lookup fills rightBar and the next lines dereference
        // it.
        super.initViews(args);
        rightBarController = new HandHolder(rightBar, null);
        startChatView = (ImageView) rightBar.findViewById(ResourceHelper.getIdId("imgStartChat"));
        startChatView.setOnClickListener(this);

        rewardView = (ImageView) rightBar.findViewById(ResourceHelper.getIdId("imgReward"));
        rewardView.setOnClickListener(this);

        // The bottom bar is optional; its controller, reward and fullscreen buttons, and the first
        // auto-hide are set up only when it exists.
        bottomBar = findView(ResourceHelper.getIdId("ll_float_bottom_bar"));
        if (bottomBar != null) {
            bottomBarController = new HandHolder(bottomBar, null);
            bottomRewardView = findView(ResourceHelper.getIdId("btm_imgReward"));
            bottomRewardView.setOnClickListener(this);

            switchFullView = findView(ResourceHelper.getIdId("imgSwitchFull"));
            switchFullView.setOnClickListener(this);

            scheduleHide();
        }

        // Either placeholder may be absent from the layout; showDefView and setAudioDefVisible
        // check for null.
        defView = findView(ResourceHelper.getIdId("relDef"));
        audioDefView = findView(ResourceHelper.getIdId("relAudioDef"));
    }


    @Override
    protected void onShowChanged(int visibility) {
        // The listener is told before any animation starts, whichever way visibility changes.
        if (listener != null) {
            listener.onBarStateChanged(visibility);
        }
        // Bit 0 of the activity's display flags blocks showing but never hiding. With flags 3 and
        // VISIBLE, 3 & 1 == 1, so applyVisibility is skipped; with GONE it always runs.
        int user = ((LiveActivity) getContext()).getDisplayFlags();
        boolean noDisplayRight = (user & 1) == 1;
        if (visibility == View.VISIBLE) {
            if (!noDisplayRight) {
                applyVisibility(visibility);
            }
        } else {
            applyVisibility(visibility);
        }
    }

    public void setOrientationMode(boolean vertical) {
    }

    @Override
    protected void applyVisibility(int visibility) {
        // VISIBLE slides the bottom bar in. Any other value slides it out, unless it is already
        // GONE or missing.
        if (visibility == View.VISIBLE) {
            showRightBar();
        } else {
            if (bottomBar != null && bottomBar.getVisibility() != View.GONE) {
                AnimationUtil.slideOutToBottom(bottomBar);
            }
        }
    }

    public void showDefView(boolean isShow) {
        GenseeLog.log("ReceiverVDBarHolder showDefView isShow = " + isShow);
        // Changes defView only when its current visibility differs from the target.
        if (defView != null) {
            if (isShow) {
                if (!(defView.getVisibility() == View.VISIBLE)) {
                    defView.setVisibility(View.VISIBLE);
                }
            } else {
                if (!(defView.getVisibility() == View.GONE)) {
                    defView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void showRightBar() {
        // Acts on the bottom bar. It sets VISIBLE before the slide-in starts, and does nothing if
        // the bar is already visible or absent.
        if (bottomBar != null && bottomBar.getVisibility() != View.VISIBLE) {
            bottomBar.setVisibility(View.VISIBLE);

            AnimationUtil.slideInFromBottom(bottomBar);
        }
    }

    public void setAudioDefVisible(boolean visible) {
        if (audioDefView != null) {
            // GONE rather than INVISIBLE, so the hidden placeholder takes no layout space.
            audioDefView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void onStateChanged(int currState) {
        // States 1 and 2 hide the right bar and 3 shows it; any other value leaves it as it is.
        switch (currState) {
            case 1:
            case 2:
                hideRightBar();
                break;
            case 3:
                showRightBarFull();
                break;
        }
    }

    protected void hideRightBar() {
        rightBar.setVisibility(View.GONE);
        defVisible = false;
    }

    protected void showRightBarFull() {
        rightBar.setVisibility(View.VISIBLE);
        defVisible = true;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by ids resolved from resource names. The right-bar and bottom-bar
        // reward icons share one handler.
        if (v.getId() == ResourceHelper.getIdId("imgReward") || v.getId() == ResourceHelper.getIdId("btm_imgReward")) {
            ((LiveActivity) getContext()).onRewardClick();
        } else if (v.getId() == ResourceHelper.getIdId("imgStartChat")) {
            ((LiveActivity) getContext()).onStartChatClick();
        } else if (v.getId() == ResourceHelper.getIdId("imgSwitchFull")) {
            listener.onFullscreenClick();
        }
    }

    /**
     * Callbacks the bars use to reach the panel that owns them.
     */
    public interface BarListener {
        void onFullscreenClick();

        void onBarStateChanged(int visibility);
    }
}
