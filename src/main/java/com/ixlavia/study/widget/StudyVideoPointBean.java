/*
 * A question's mark on the video's seek bar: its place as a fraction of the video from 0 to 1, its
 * colour, and a flag for whether its question has been asked since the flag was last cleared.
 */
package com.ixlavia.study.widget;

/**
 * A question's point on the video's seek bar: where (percentage of the video, 0 to 1), its colour,
 * and whether its question has been asked since the point was last reset.
 */
public class StudyVideoPointBean {
    /**
     * Fixed at construction; only the colour and the flag change afterwards.
     */
    private final float percentage;
    private int color;
    /**
     * Starts false for a new point.
     */
    private boolean showing;

    public StudyVideoPointBean(float percentage, int color) {
        this.percentage = percentage;
        this.color = color;
    }

    public float getPercentage() {
        return percentage;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
