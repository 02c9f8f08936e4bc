/*
 * VODPlayer subclass that adds plain width and height fields with getters and setters; nothing
 * here computes them, and both start at 0.
 */
package com.ixlavia.geesen.widget;

import com.gensee.media.VODPlayer;

public class VideoSize extends VODPlayer {

    protected int width;
    protected int height;

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {

        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
