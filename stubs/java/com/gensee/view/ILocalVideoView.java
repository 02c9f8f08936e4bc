/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.view;

/** This member's camera view. */
public interface ILocalVideoView {
    /** Hears whether the camera may be used; a loopback room has no camera to ask for. */
    interface OnCameraPermissionListener {
    }
}
