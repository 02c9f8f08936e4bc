/*
 * Drives screen orientation for a video player from the device's rotation sensor and from a
 * full-screen toggle. The constructor starts an orientation listener that maps sensor angles to
 * portrait, landscape or reverse landscape, requests that orientation and updates the player's
 * full-screen button icon. toggleFullScreen and resetToPortrait switch by hand and set
 * manualOverride, which makes the sensor ignore the old angle until the device is physically
 * turned to match the new mode.
 */
package com.ixlavia.geesen.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.ixlavia.geesen.widget.EEVideoPlayer;

public class OrientationHelper {

    private Activity activity;
    private OrientationEventListener orientationListener;
    private EEVideoPlayer player;
    private boolean enabled = true;
    private boolean forceSwitch;
    private boolean portraitReset;
    private boolean manualOverride;
    /**
     * orientationMode is 0 for portrait, 1 for landscape and 2 for reverse landscape;
     * orientationState is set to 1 on portrait requests and 0 on landscape ones.
     */
    private int orientationMode, orientationState = 1;

    public OrientationHelper(Activity activity, EEVideoPlayer player) {
        this.activity = activity;
        this.player = player;
        initListener();
    }

    private void initListener() {
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {

                // Auto-rotate counts as on only when the system setting reads 1, with 0 as the
                // default. Angles run 0 to 359 degrees; readings of 95 to 229 or 311 to 329, and
                // the -1 reported when the device lies flat, match no branch below and change
                // nothing.
                boolean autoRotateOn = (Settings.System.getInt(activity.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1);

                // Follow the sensor only when auto-rotate is on or the screen is not in portrait
                if (autoRotateOn || orientationMode != 0) {
                    // Check if we are near ROTATION_0
                    if ((rotation >= 0) && (rotation <= 30) || (rotation >= 330)) {
                        if (manualOverride) {
                            // After a manual switch to landscape, an upright reading is ignored
                            // while forceSwitch is false; otherwise it records portrait and ends
                            // the override without requesting anything.
                            if (orientationMode > 0 && !forceSwitch) return;
                            portraitReset = true;
                            manualOverride = false;
                            orientationMode = 0;
                            return;
                        }

                        if (orientationMode > 0) {
                            orientationState = 1;
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            // In portrait the icon depends on the player's own full-screen flag,
                            // while both landscape branches always show the shrink icon.
                            if (player.isFullScreen()) {
                                player.getFullScreenButton().setImageResource(player.getShrinkImageRes());
                            } else {
                                player.getFullScreenButton().setImageResource(player.getEnlargeImageRes());
                            }
                            orientationMode = 0;
                            manualOverride = false;
                        }
                    }

                    // Check if we are in ROTATION_270
                    else if ((rotation >= 230) && (rotation <= 310)) {
                        if (manualOverride) {
                            // While overridden, this angle ends the override only if the screen is
                            // already in this mode or portraitReset is set, recording the mode
                            // without a new request; after toggling to landscape from upright,
                            // turning to 270 degrees finds mode 1 and clears it.
                            if (orientationMode != 1 && !portraitReset) return;
                            forceSwitch = true;
                            manualOverride = false;
                            orientationMode = 1;
                            return;
                        }

                        if (orientationMode != 1) {
                            orientationState = 0;
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            player.getFullScreenButton().setImageResource(player.getShrinkImageRes());
                            orientationMode = 1;
                            manualOverride = false;
                        }
                    }

                    // Check if we are in ROTATION_90
                    else if ((rotation > 30) && (rotation < 95)) {
                        if (manualOverride) {
                            if (orientationMode != 2 && !portraitReset) return;
                            forceSwitch = true;
                            manualOverride = false;
                            orientationMode = 2;
                            return;
                        }

                        if (orientationMode != 2) {
                            orientationState = 0;
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            player.getFullScreenButton().setImageResource(player.getShrinkImageRes());
                            orientationMode = 2;
                            manualOverride = false;
                        }
                    }
                }
            }
        };

        orientationListener.enable();
    }

    public void toggleFullScreen() {
        manualOverride = true;
        // Mode 0 goes to landscape (mode 1); modes 1 and 2 both go back to portrait.
        switch (orientationMode) {
            case 0:
                orientationState = 0;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                player.getFullScreenButton().setImageResource(player.getShrinkImageRes());
                orientationMode = 1;
                // forceSwitch false keeps upright sensor readings from undoing this manual
                // landscape switch until a landscape-angle reading ends the override.
                forceSwitch = false;
                break;
            default:
                orientationState = 1;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (player.isFullScreen()) {
                    player.getFullScreenButton().setImageResource(player.getShrinkImageRes());
                } else {
                    player.getFullScreenButton().setImageResource(player.getEnlargeImageRes());
                }
                orientationMode = 0;
                // portraitReset false keeps landscape readings from undoing this manual portrait
                // switch until an upright reading ends the override.
                portraitReset = false;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (this.enabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    public int resetToPortrait() {
        int duration = 0;
        // Does nothing and returns 0 when already in portrait; otherwise requests portrait, sets
        // the enlarge icon and returns 500.
        if (orientationMode > 0) {
            manualOverride = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (player != null) player.getFullScreenButton().setImageResource(player.getEnlargeImageRes());
            orientationMode = 0;
            portraitReset = false;
            duration = 500;
        }
        return duration;
    }

    public void releaseListener() {
        if (orientationListener != null) orientationListener.disable();
    }

    public int getOrientationMode() {
        return orientationMode;
    }
}
