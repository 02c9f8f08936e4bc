/*
 * Base for holders that float over the top of the player. It keeps the uiMode bit set and saves it
 * to a Bundle under ui.mode.key, restoring it from there. It sizes the root view either to a 16:9
 * box at screen width or to the whole display. An OrientationEventListener, started in the
 * constructor and stopped by release, turns sensor angles into orientation requests, which are
 * sent only while bit 1 is set. Subclasses read and change the mode through getCurrentIndex and
 * setUiFlag.
 */
package com.gensee.fastsdk.ui.topfloat;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.RelativeLayout;

import com.gensee.fastsdk.ui.holder.BaseHolder;
import com.gensee.utils.GenseeLog;

public abstract class TopFloatHolder extends BaseHolder {
    private OrientationEventListener orientationListener;
    private RelativeLayout.LayoutParams portraitParams;
    private RelativeLayout.LayoutParams fullParams;
    // Bit flags; bit 1 marks full screen
    protected int uiMode = 0;
    /**
     * Last orientation recorded from the sensor. It is -1 before the first reading and after the
     * listener stops, so the next reading is always applied.
     */
    protected int screenOrientation = -1;
    /**
     * Gates the sensor callback; it is cleared before disabling so that late readings are ignored.
     */
    protected boolean orientationEnabled = false;

    public TopFloatHolder(View view, Object arg) {
        super(view, arg);
        startOrientationListener(getContext());
    }

    public int getCurrentIndex() {
        return uiMode;
    }

    public void setUiFlag(int flag, boolean enabled) {
        // Sets or clears the given bits. For example, uiMode 5 with setUiFlag(2, true) gives 7,
        // and setUiFlag(4, false) then gives 3.
        uiMode = enabled ? uiMode | flag : uiMode & ~flag;
    }

    protected void startOrientationListener(Context context) {
        // Any previous listener is stopped first, so this holder registers only one at a time.
        stopOrientationListener();
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientationEnabled) {
                    // Angles 0 to 45, 315 to 359 and 135 to 225 call switchToLandscape, which
                    // records portrait. Angles 46 to 134 and 226 to 314 call switchToPortrait,
                    // which records landscape. A reading of -1 matches no range and is ignored.
                    boolean portrait = (orientation >= 0 && orientation <= 45) || orientation >= 315;
                    boolean reversePortrait = orientation >= 135 && orientation <= 225;
                    if (portrait || reversePortrait) {
                        switchToLandscape();
                    } else {
                        boolean landscape = orientation > 45 && orientation < 135;
                        boolean reverseLandscape = orientation > 225 && orientation < 315;
                        if (landscape || reverseLandscape) {
                            switchToPortrait();
                        }
                    }
                }
            }
        };

        orientationEnabled = true;
        orientationListener.enable();
    }

    @Override
    public void onRestoreState(Bundle state) {
        // A null bundle means a fresh start, so bit 4 is added to the current mode. A saved bundle
        // replaces the whole mode, with 0 as the default.
        if (state == null) {
            uiMode |= 4;
        } else {
            uiMode = state.getInt("ui.mode.key", 0);
        }

        if ((uiMode & 1) == 1) {
            view.setLayoutParams(getFullParams());
        } else {
            view.setLayoutParams(getPortraitParams());
        }

        GenseeLog.log("TopFloatHolder layout uimode = " + uiMode);
    }

    @Override
    protected void initArgs(Object arg) {

    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putInt("ui.mode.key", uiMode);
    }

    public void applyOrientation(int orientation) {
        // Outside full screen nothing is requested, so rotating the device leaves normal mode
        // alone.
        if ((uiMode & 1) == 1) {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    public RelativeLayout.LayoutParams getPortraitParams() {
        // Caches the root view's own LayoutParams object on the first call and rewrites it on
        // every call. Width is the display width and height is width * 9 / 16 with integer
        // division, so a width of 1080 gives 607.
        if (portraitParams == null) {
            portraitParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        }
        portraitParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        portraitParams.height = portraitParams.width * 9 / 16;
        return portraitParams;
    }

    public RelativeLayout.LayoutParams getFullParams() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Built once at the display size and resized in place on later calls, so all callers share
        // one instance.
        if (fullParams == null) {
            fullParams = new RelativeLayout.LayoutParams(dm.widthPixels, dm.heightPixels);
        } else {
            fullParams.width = dm.widthPixels;
            fullParams.height = dm.heightPixels;
        }
        GenseeLog.log("create getFullParam = " + fullParams.width + " : " + fullParams.height);
        return fullParams;
    }

    protected void switchToLandscape() {
        // Only a change is applied, so repeated readings in the same range do not repeat the
        // request.
        if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            applyOrientation(screenOrientation);
        }
    }

    @Override
    public void onClick(View v) {

    }

    protected void switchToPortrait() {
        // Same change-only rule as switchToLandscape.
        if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            applyOrientation(screenOrientation);
        }
    }

    protected void stopOrientationListener() {
        if (orientationListener != null) {
            // screenOrientation goes back to -1 so the first reading after a restart is applied
            // even if the angle is unchanged.
            orientationEnabled = false;
            orientationListener.disable();
            screenOrientation = -1;
            orientationListener = null;
        }
    }

    public void release() {
        stopOrientationListener();
    }
}
