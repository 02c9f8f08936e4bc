/*
 * Manages a floating preview of the user's own camera inside the RelativeLayout passed as the init
 * parameter. The holder's view can be dragged within the container's bounds. A tap toggles a
 * border layout; while it shows, a short tap over the close or switch icon acts on that icon, and
 * the border hides itself after three seconds. The preview size for portrait or landscape is
 * derived from the screen's long side. The position is kept in leftMargin and topMargin, which are
 * set by updatePosition, setMargins or dragging. detachFromLayout removes the view and reattach
 * adds it back, and while detached applyOrientation skips the relayout.
 */
package com.gensee.fastsdk.ui.holder;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.LiveActivity;
import com.gensee.fastsdk.util.AppUtils;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.utils.GenseeLog;
import com.gensee.view.ILocalVideoView;
import com.gensee.view.LocalTextureVideoView;

import java.util.Calendar;

public class ReceiverLocalVideoHolder extends BaseHolder
        implements View.OnTouchListener, ILocalVideoView.OnCameraPermissionListener {

    private ImageView closeIv;
    private ImageView switchIv;
    /**
     * Built and applied to the video view by layoutLandscape.
     */
    private RelativeLayout.LayoutParams smallLayoutParams;
    /**
     * Built and applied to the video view by layoutPortrait.
     */
    private RelativeLayout.LayoutParams fullLayoutParams;
    private GestureDetector gestureDetector;
    private TapListener gestureListener;
    private LocalTextureVideoView localVideoView;
    /**
     * Free space kept at the container's bottom and the smallest allowed left margin; both are set
     * by setMargins and used to clamp drags.
     */
    private int bottomMargin = 0;
    private int minLeft = 0;
    private RelativeLayout container;
    /**
     * Raw screen coordinates of the previous touch event, used to turn each move into a delta.
     */
    private int lastX = 0;
    private int lastY = 0;
    private RelativeLayout borderLayout;

    /**
     * A release counts as a click only if it comes within 300 ms and within 10 pixels of the press
     * on each axis.
     */
    private static int clickTimeout = 300;
    private static int clickSlop = 10;
    private long downTime;
    /**
     * Position of the holder's view in the container; it stays -1 until first assigned.
     */
    private int leftMargin = -1;
    private int topMargin = -1;
    private int downX;
    private int downY;
    private boolean detached = false;

    public ReceiverLocalVideoHolder(View holderView, Object initParam) {
        super(holderView, initParam);
        // initParam is cast to the RelativeLayout that holds this view and is later used for
        // bounds, removal and re-adding.
        container = (RelativeLayout) initParam;
    }

    /**
     * Posted by scheduleHide; setControlsVisible(false) removes any pending run.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setControlsVisible(false);
        }
    };

    /**
     * Showing starts a three-second hide timer and hiding cancels pending ones. Showing again
     * while already shown posts another timer without removing the earlier one.
     */
    private void setControlsVisible(boolean visible) {
        borderLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            scheduleHide();
        } else {
            removeCallbacks(hideRunnable);
        }
    }


    private void scheduleHide() {
        postDelayed(hideRunnable, 3000);
    }


    /**
     * Width is 30% of the long side, rounded up to a multiple of 16, and height is 4/3 of the
     * width. Both negative margins are half the gap to a 16:9 height, so height minus the margins
     * is about the 16:9 height. For a long side of 1920: width 576, height 768, 16:9 height 324,
     * offset 222.
     */
    private void layoutPortrait() {
        fullLayoutParams = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams) localVideoView.getLayoutParams());

        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) getContext();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (Math.max(dm.widthPixels, dm.heightPixels) * 0.3);
        int mod = width % 16;
        // Rounding example: 1000 * 0.3 = 300, which leaves remainder 12, so the width becomes 304.
        if (mod > 0) {
            width = width + 16 - mod;
        }
        fullLayoutParams.width = width;
        int height = fullLayoutParams.width * 4 / 3;
        int tmpHeight = fullLayoutParams.width * 9 / 16;
        int offsetHeight = (height - tmpHeight) / 2;
        fullLayoutParams.height = height;
        fullLayoutParams.topMargin = -offsetHeight;
        fullLayoutParams.bottomMargin = -offsetHeight;
        fullLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        localVideoView.setLayoutParams(fullLayoutParams);
    }

    /**
     * Same width rule, but the height is 3/4 of the width. For example, width 576 gives height
     * 432, a 16:9 height of 324 and an offset of 54.
     */
    private void layoutLandscape() {
        smallLayoutParams = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams) localVideoView.getLayoutParams());

        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) getContext();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (Math.max(dm.widthPixels, dm.heightPixels) * 0.3);
        int mod = width % 16;
        if (mod > 0) {
            width = width + 16 - mod;
        }
        smallLayoutParams.width = width;
        int height = smallLayoutParams.width * 3 / 4;
        int tmpHeight = smallLayoutParams.width * 9 / 16;
        int offsetHeight = (height - tmpHeight) / 2;
        smallLayoutParams.height = height;
        smallLayoutParams.topMargin = -offsetHeight;
        smallLayoutParams.bottomMargin = -offsetHeight;
        smallLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        localVideoView.setLayoutParams(smallLayoutParams);
    }

    /**
     * Copies the stored margins onto the holder view's own RelativeLayout params, so the view must
     * sit in a RelativeLayout.
     */
    private void applyMargins() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        view.setLayoutParams(layoutParams);
    }

    public void attachVideoView() {
        LiveManager.getInstance().setLocalVideoView(localVideoView);
    }

    /**
     * Stores the limits. Only while the camera is on does it pull the current position inside
     * them: left is raised to minLeft, and top is lowered so the view's bottom stays bottomMargin
     * above the container's bottom. For example, with bottom 1000, height 300, bottomMargin 100
     * and top 700: 700+300 > 900, so top becomes 600.
     */
    public void setMargins(int bottomMargin, int minLeft) {
        this.bottomMargin = bottomMargin;
        this.minLeft = minLeft;

        if (LiveManager.getInstance().isCameraOn()) {
            if (leftMargin < this.minLeft) {
                leftMargin = this.minLeft;
            }
            if ((topMargin + view.getHeight()) > (container.getBottom() - this.bottomMargin)) {
                topMargin = container.getBottom() - view.getHeight() - this.bottomMargin;
            }
            applyMargins();
        }
    }

    @Override
    protected void initArgs(Object initParam) {

    }

    @Override
    protected void initViews(Object initParam) {
        localVideoView = (LocalTextureVideoView) findView(ResourceHelper.getIdId("receiverlocalvideoview"));
        localVideoView.setOnCameraPermissionListener(this);

        closeIv = (ImageView) findView(ResourceHelper.getIdId("receiverLocalVideoCloseIv"));
        switchIv = (ImageView) findView(ResourceHelper.getIdId("receiverLocalVideoSwitchIv"));
        // Starts in the portrait layout, although applyOrientation skips the relayout unless the
        // camera is on.
        applyOrientation(Configuration.ORIENTATION_PORTRAIT);

        if (gestureDetector == null) {
            gestureListener = new TapListener();
            gestureDetector = new GestureDetector(getContext(), gestureListener);
        }

        borderLayout = (RelativeLayout) findView(ResourceHelper.getIdId("border_rl"));
        // Every touch on the holder view goes to onTouch, which drags the view and feeds the
        // gesture detector.
        view.setOnTouchListener(this);
    }

    @Override
    public void setVisible(boolean visible) {
        // Hiding does not call the base method. While attached, the video view and the holder view
        // are shrunk to 1 by 1 pixel instead.
        if (!visible) {
            if (view.getParent() != null) {
                if ((localVideoView != null) && (localVideoView.getParent() != null)) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1, 1);
                    localVideoView.setLayoutParams(layoutParams);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = 1;
                layoutParams.height = 1;
                view.setLayoutParams(layoutParams);
            }
        } else {
            super.setVisible(visible);
        }
    }

    public void applyOrientation(int orientation) {
        GenseeLog.log("ReceiverLocalVideoHolder", "setOrientation orientation:" + orientation);
        GenseeLog.log("ReceiverLocalVideoHolder", "setOrientation isVideoCameraOpen:" + LiveManager.getInstance().isCameraOn());
        GenseeLog.log("ReceiverLocalVideoHolder", "setOrientation bRemoveFlag:" + detached);
        // The video view gets the orientation flag even when the camera is off or the view is
        // detached; only the relayout and repositioning are skipped in those cases.
        localVideoView.setOrientation(AppUtils.getOrientationFlag(orientation));
        if (LiveManager.getInstance().isCameraOn() && !detached) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutPortrait();
            } else {
                layoutLandscape();
            }
            updatePosition();
        }
    }

    public void updatePosition() {
        Activity activity = (Activity) getContext();
        int flag = ((LiveActivity) getContext()).getDisplayFlags();
        int orientation = activity.getRequestedOrientation();
        // Portrait with bit 0 of the display flags clear pins the view at the left edge below
        // the small video. Otherwise it uses the fullscreen corner position.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && (flag & 1) != 1) {
            leftMargin = 0;
            topMargin = ((LiveActivity) getContext()).getSmallVideoTop();
        } else {
            // The left margin is the fullscreen dimension, but at least minLeft. max is 30% of the
            // long side scaled by 9/16, and the top leaves room for two such heights plus the
            // bottom and middle dimensions. For a long side of 1920: 576, then 324, so top is the
            // screen height minus 648 minus both dimensions.
            int left = getContext().getResources().getDimensionPixelSize(ResourceHelper.getDimenId("fullscreen_small_show_left"));
            leftMargin = Math.max(minLeft, left);
            int max = Math.max(getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().heightPixels) * 3 / 10;
            max = max * 9 / 16;
            topMargin = getContext().getResources().getDisplayMetrics().heightPixels - max * 2 - getContext().getResources().getDimensionPixelSize(ResourceHelper.getDimenId("fullscreen_small_show_bottom"))
                    - getContext().getResources().getDimensionPixelSize(ResourceHelper.getDimenId("fullscreen_small_show_mid"));
        }
        applyMargins();
    }

    /**
     * Hides the controls and cancels their timer, drops the touch listener, then removes the view;
     * reattach reverses these steps.
     */
    public void detachFromLayout() {
        setControlsVisible(false);
        view.setOnTouchListener(null);
        container.removeView(view);
        detached = true;
    }

    public void reattach() {
        // Does nothing unless the view is detached. It resizes the video view for the requested
        // orientation but reuses the stored margins rather than calling updatePosition.
        if (detached) {
            setControlsVisible(true);
            view.setOnTouchListener(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Activity activity = (Activity) getContext();
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                layoutPortrait();
            } else {
                layoutLandscape();
            }
            layoutParams.topMargin = topMargin;
            layoutParams.leftMargin = leftMargin;
            // Inserts the view before the child with id lottery_ly so that child is drawn over it;
            // without that child, the view is added last.
            int questionViewIndex = container.indexOfChild(container.findViewById(ResourceHelper.getIdId("lottery_ly")));
            if (questionViewIndex >= 0) {
                container.addView(view, questionViewIndex, layoutParams);
            } else {
                container.addView(view, layoutParams);
            }
            detached = false;
        }
    }

    public LocalTextureVideoView getLocalVideoView() {
        return localVideoView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceHelper.getIdId("receiverLocalVideoCloseIv")) {
            // Close turns the camera off through LiveManager and hides the holder view.
            LiveManager.getInstance().openCamera(false);
            view.setVisibility(View.GONE);
        } else if (v.getId() == ResourceHelper.getIdId("receiverLocalVideoSwitchIv")) {
            if (localVideoView != null) {
                localVideoView.doCameraSwitch();
            }
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event is consumed and then passed to the gesture detector, so single taps still
        // toggle the controls.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                downX = lastX;
                downY = lastY;
                downTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Icon clicks are checked only while the border shows. The press point is tested
                // against the close icon first and then the switch icon, so at most one of them
                // acts.
                if (borderLayout.getVisibility() == View.VISIBLE) {
                    int upX = (int) event.getRawX();
                    int upY = (int) event.getRawY();

                    long timeInMillis = Calendar.getInstance().getTimeInMillis();
                    // For example, a press at (100,100) and a release at (106,95) 200 ms later
                    // counts as a click; a 12-pixel move does not.
                    if (Math.abs(upX - downX) <= clickSlop
                            && Math.abs(upY - downY) <= clickSlop
                            && timeInMillis - downTime <= clickTimeout) {
                        boolean isClickClose = false;
                        int[] location = new int[2];
                        closeIv.getLocationOnScreen(location);
                        if (downX >= location[0]
                                && downX <= location[0] + closeIv.getWidth()
                                && downY >= location[1]
                                && downY <= location[1] + closeIv.getHeight()) {
                            onClick(closeIv);
                            isClickClose = true;
                        }
                        if (!isClickClose) {
                            switchIv.getLocationOnScreen(location);
                            if (downX >= location[0]
                                    && downX <= location[0] + switchIv.getWidth()
                                    && downY >= location[1]
                                    && downY <= location[1] + switchIv.getHeight()) {
                                onClick(switchIv);
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int nowX = (int) event.getRawX();
                int nowY = (int) event.getRawY();
                int movedX = nowX - lastX;
                int movedY = nowY - lastY;
                // Each move shifts the margins by the raw delta since the last event and then
                // clamps them: left between minLeft and the container's right edge minus the
                // width, top between 0 and the container's bottom minus the height and
                // bottomMargin. For example, with width 200, right edge 1080 and left 900, a move
                // of +50 gives 950, which is clamped to 880.
                leftMargin += movedX;

                if (leftMargin < minLeft) {
                    leftMargin = minLeft;
                }
                if ((leftMargin + view.getWidth()) > container.getRight()) {
                    leftMargin = container.getRight() - view.getWidth();
                }
                topMargin += movedY;

                if (topMargin < 0) {
                    topMargin = 0;
                }
                if ((topMargin + view.getHeight()) > (container.getBottom() - bottomMargin)) {
                    topMargin = container.getBottom() - view.getHeight() - bottomMargin;
                }

                // The raw position is stored even when the margins were clamped, so dragging back
                // moves the view at once instead of first undoing the overshoot.
                lastX = nowX;
                lastY = nowY;
                applyMargins();
                break;
            default:
                break;
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * A single tap toggles the controls; its false return does not change onTouch, which consumes
     * every event.
     */
    private class TapListener extends GestureDetector.SimpleOnGestureListener {

        public TapListener() {
            super();
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            setControlsVisible(borderLayout.getVisibility() != View.VISIBLE);
            return false;
        }
    }
}
