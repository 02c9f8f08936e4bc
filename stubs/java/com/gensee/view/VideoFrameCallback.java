/* Plain stand-in for the Gensee live SDK (a live-streaming server and player, not to be had): only the members this app calls, written from its callers. */
package com.gensee.view;

/** Takes decoded video frames: YUV 4:2:0 planes (Y, then the two chroma planes), width by height. */
public interface VideoFrameCallback {
    void onFrame(byte[] yuv, int width, int height);
}
