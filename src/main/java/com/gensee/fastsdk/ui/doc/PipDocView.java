/*
 * Shows the document either filling its area or as a draggable picture-in-picture window over the
 * live video. PIP applies when the LiveActivity display flags have both bit 1 and bit 2 set and
 * LiveManager allows PIP. layoutPipWindow then sizes and places the window, and PipTouchHandler
 * drags feed onPositionChanged, which stores the margins for the next layout. The bottom bar and
 * the switch icon report to the IndexCallback controller under index 2, so setController must run
 * before any bar event or click.
 */
package com.gensee.fastsdk.ui.doc;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.BaseWatchActivity;
import com.gensee.fastsdk.ui.LiveActivity;
import com.gensee.fastsdk.ui.floatbar.BottomBarHolder;
import com.gensee.fastsdk.ui.view.PipTouchHandler;
import com.gensee.fastsdk.util.PrefsStore;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.view.GSDocViewGx;

public class PipDocView extends BaseDocControls implements LiveManager.ChatListener, BottomBarHolder.BarListener, PipTouchHandler.OnPositionListener {

    private BottomBarHolder controlPanel;
    private View smallScreenView;
    private PipTouchHandler touchHandler;
    private ImageView pipSwitchView;
    private View defaultView;

    @Override
    protected void initArgs(Object arg) {

    }

    @Override
    public void updateTitle(String title, boolean passive) {
        controlPanel.updateStatus(title, passive);
    }

    @Override
    public void setControlsVisible(boolean display) {
        controlPanel.setDisplayed(display);
    }

    @Override
    protected void initViews(Object args) {
        super.initViews(args);
        // The bar is built on the root view; setListener routes its state changes and fullscreen
        // clicks back here.
        controlPanel = new BottomBarHolder(getView(), null);
        controlPanel.setListener(this);
        ((BaseWatchActivity) getContext()).setDocView(docView);
        // The right bar starts hidden; setPanelEnabled and refreshPanel change it later.
        controlPanel.setRightBarVisible(false);
        smallScreenView = findView(ResourceHelper.getIdId("doc_full_screen_small_rl"));
        // The handler is attached only to the small-screen overlay, so drags start there, while
        // onPositionChanged moves the whole view.
        touchHandler = new PipTouchHandler(this.view, args);
        touchHandler.setOnPositionListener(this);
        smallScreenView.setOnTouchListener(touchHandler);
        pipSwitchView = (ImageView) findView(ResourceHelper.getIdId("iv_pip_switch"));
        pipSwitchView.setOnClickListener(this);
        findView(ResourceHelper.getIdId("relDef")).setBackground(getContext().getResources().getDrawable(ResourceHelper.getColorId("doc_default_bg")));
        defaultView = findView(ResourceHelper.getIdId("tvDef"));
    }

    /**
     * The document is hidden whenever LiveManager says not to show it. Otherwise the placeholder
     * is shown first. Example: flags 3 with PIP allowed lay out the window, force visible, hide
     * the placeholder and switch to PIP mode. Flags 1 keep the passed value and leave the
     * placeholder up. The context must be a LiveActivity.
     */
    @Override
    public void setVisible(boolean visible) {
        if (!LiveManager.getInstance().isShowDoc()) {
            visible = false;
        } else {
            int d = ((LiveActivity) getContext()).getDisplayFlags();
            defaultView.setVisibility(View.VISIBLE);
            if ((d & 1) == 1 && LiveManager.getInstance().isShowPip()) {
                if ((d & 2) == 2) {
                    layoutPipWindow();
                    visible = true;
                    defaultView.setVisibility(View.GONE);
                    docView.showPipMode();
                }
            }
        }
        docView.setVisibility(!visible ? View.GONE : View.VISIBLE);
        super.setVisible(visible);
    }

    /** A tap on the document shows or hides its bars. */
    @Override
    public boolean onSingleClicked(GSDocViewGx docView) {
        controlPanel.toggleVisibility();
        return true;
    }

    @Override
    public void onShowChanged(int mode) {
        // The layout mode is passed straight to the bar.
        controlPanel.onStateChanged(mode);
    }

    @Override
    public void handlePageChange(int index) {

    }

    public void setPanelEnabled(boolean enabled) {
        controlPanel.setRightBarVisible(enabled);
    }

    @Override
    public void onBarStateChanged(int state) {
        // Bar state changes reach the controller as index 2.
        controller.onIndexChanged(2, state);
    }

    /**
     * Undoes PIP layout: match-parent params rather than the cached starting ones, a document mode
     * chosen by the current orientation, and a hidden overlay.
     */
    @Override
    public void resetLayout() {
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            showDocPortrait();
        } else {
            showDocLandscape();
        }
        smallScreenView.setVisibility(View.GONE);
    }

    public void updateVisibility(int visibility) {
        // The argument is ignored; setVisible runs again with the view's current visibility so
        // that the display flags are applied again.
        setVisible(view.getVisibility() == View.VISIBLE);
    }

    @Override
    public void pausePlayback() {
        controlPanel.scheduleHide();
    }

    @Override
    public void resumePlayback() {
        controlPanel.showBarsNow();
    }

    /**
     * Sizes the PIP window, restores its saved place and keeps the video layout drawn behind it.
     */
    private void layoutPipWindow() {
        // Keep the video layout behind this view in the parent
        RelativeLayout parentRl = (RelativeLayout) view.getParent();
        final int index = parentRl.indexOfChild(view);
        View mVideoLayout = parentRl.findViewById(ResourceHelper.getIdId("videoLayout"));
        final int mVideoLayoutIndex = parentRl.indexOfChild(mVideoLayout);
        // A RelativeLayout draws its children in index order. Example: with the document at 0 and
        // the video at 2, the video moves to index 0, which pushes the document to 1 so it draws
        // on top.
        if (index <= mVideoLayoutIndex) {
            parentRl.removeView(mVideoLayout);
            parentRl.addView(mVideoLayout, index);
        }

        // Calculate the width of the small window
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        final double pipScale = 0.3;
        final boolean landscape = displayMetrics.widthPixels >= displayMetrics.heightPixels;
        final int displayLONGSize = landscape ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        int displaySHORTSize = landscape ? displayMetrics.heightPixels : displayMetrics.widthPixels;

        // Example: 1920x1080 metrics give landscape true, a long side of 1920, and a window of 576
        // by 324, which is 16:9.
        final int pipWidth = (int) (displayLONGSize * pipScale);
        final int pipHeight = pipWidth * 9 / 16;

        // Set PIP to correct dimensions
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.width = pipWidth;
        lp.height = pipHeight;
        // -1 means no margin has been saved, so the pip_left_margin dimension is used instead.
        lp.leftMargin = PrefsStore.getInstance().getIntOrDefault("KEY_PIP_LEFT_MARGIN", -1);
        if (lp.leftMargin == -1) {
            lp.leftMargin = getContext().getResources().getDimensionPixelSize(ResourceHelper.getDimenId("pip_left_margin"));
        }
        lp.topMargin = PrefsStore.getInstance().getIntOrDefault("KEY_PIP_TOP_MARGIN", -1);
        // A requested portrait orientation measures the bottom along the height. Example:
        // 1080x1920 gives a short size of 1920, so the top margin is 1920 minus pip_bottom_margin
        // minus 324.
        if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            displaySHORTSize = displayMetrics.heightPixels;
        }
        if (lp.topMargin == -1) {
            lp.topMargin = displaySHORTSize - getContext().getResources().getDimensionPixelSize(ResourceHelper.getDimenId("pip_bottom_margin")) - pipHeight;
        }
        applyLayoutParams(lp);
        // Giving the handler the same start position keeps the first drag from jumping.
        touchHandler.setPosition(lp.leftMargin, lp.topMargin);
        smallScreenView.setVisibility(View.VISIBLE);
        refreshPanel();
    }

    @Override
    public void onFullscreenClick() {
        // The fullscreen button asks the controller to remove item 2.
        controller.onItemRemoved(2);
    }

    public void hideSmallScreen() {
        smallScreenView.setVisibility(View.GONE);
    }

    public void releasePanel() {
        controlPanel.cancelHide();
    }

    public void showDoc() {
        docView.showPortraitMode();
    }

    public void showDocPortrait() {
        docView.showPortraitMode();
    }

    public void showDocLandscape() {
        docView.showLandscapeMode();
    }

    public void refreshPanel() {
        controlPanel.hideRightBarNow();
    }

    @Override
    public boolean isPipMode() {
        // Both bits must be set. Example: flags 3 give true, while 1 or 2 give false.
        final int position = ((LiveActivity) getContext()).getDisplayFlags();
        if ((position & 1) == 1) {
            return (position & 2) == 2;
        }
        return false;
    }

    @Override
    public void onPositionChanged(int leftMargin, int topMargin) {
        // user sent move event. keep it.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.leftMargin = leftMargin;
        lp.topMargin = topMargin;
        lp.rightMargin = 0;
        view.setLayoutParams(lp);
        PrefsStore.getInstance().putInt("KEY_PIP_TOP_MARGIN", lp.topMargin);
        PrefsStore.getInstance().putInt("KEY_PIP_LEFT_MARGIN", lp.leftMargin);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == ResourceHelper.getIdId("iv_pip_switch")) {
            // The switch icon asks the controller to add item 2.
            controller.onItemAdded(2);
        }
    }

    public PipDocView(View view, Object arg) {
        super(view, arg);
    }

}
