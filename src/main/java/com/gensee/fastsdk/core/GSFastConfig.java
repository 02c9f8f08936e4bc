/*
 * Holds the room's fixed settings as constant getters. Only the reward amounts vary, and the
 * activity sets them from its intent before it passes the config to LiveManager.init. Every show
 * flag returns true and every mode, quality or skin getter returns 0, so turning a feature off
 * means changing its constant here.
 */
package com.gensee.fastsdk.core;

/**
 * What the live room shows and does: watching (not publishing), every part shown (document, chat,
 * Q&A, introduction, picture-in-picture, hand raising, quality and line switches, danmaku, closing
 * the video), the night skin (0), and the fixed reward amounts set (none by default).
 */
public class GSFastConfig {
    public boolean isPublish() {
        return false;
    }

    public boolean isHardEncode() {
        return false;
    }

    public int getPublishScreenMode() {
        return 0;
    }

    public int getPubQuality() {
        return 0;
    }

    /**
     * Null when the intent had no extra. The array is stored as passed and not copied here, so
     * later changes by the caller show through.
     */
    private int[] fixedMoneyArray;

    /** The fixed reward amounts offered, in cents (none: the amount is typed in). */
    public void setFixedMoneyArray(int[] cents) {
        fixedMoneyArray = cents;
    }

    public int[] getFixedMoneyArray() {
        // Returns the same reference, possibly null, which callers take as no fixed amounts.
        return fixedMoneyArray;
    }

    public int getWatchScreenMode() {
        return 0;
    }

    public boolean isShowDoc() {
        return true;
    }

    public boolean isShowChat() {
        return true;
    }

    public boolean isShowQa() {
        return true;
    }

    public boolean isShowIntro() {
        return true;
    }

    public boolean isShowPIP() {
        return true;
    }

    public boolean isShowHand() {
        return true;
    }

    public boolean isShowRateSwitch() {
        return true;
    }

    public boolean isShownetSwitch() {
        return true;
    }

    public boolean isShowDanmuBtn() {
        return true;
    }

    public boolean isShowCloseVideo() {
        return true;
    }

    public int getSkinType() {
        return 0;
    }
}
