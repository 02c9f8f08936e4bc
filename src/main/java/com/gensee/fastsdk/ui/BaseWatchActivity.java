/*
 * Base for watching screens: it binds the document and video views to LiveManager's player and
 * runs the reward flow. startAlipay creates an order, asks the payer to confirm, then checks that
 * order. Only a paid order reaches LiveManager.tip and closes the panel that getUiController
 * returns. submitAmount hides that panel first and then starts the same flow.
 */
package com.gensee.fastsdk.ui;

import android.app.AlertDialog;

import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.ui.holder.BaseHolder;
import com.gensee.fastsdk.util.AppUtils;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoViewEx;

import stub.pay.Alipay;

/** A live room being watched: the player shows the room's video and documents on the panels' views; the microphone's notices; rewards paid to the host. */
public abstract class BaseWatchActivity extends BaseActivity {
    /** The host opened this member's microphone. */
    public abstract void onMicOpen();

    public abstract void onMicClose();

    public void setDocView(GSDocViewGx docView) {
        LiveManager.getInstance().getPlayer().setGSDocViewGx(docView);
    }

    public void setVideoView(GSVideoViewEx videoView) {
        LiveManager.getInstance().getPlayer().setGSVideoView(videoView);
    }

    /** A watcher may raise its hand. */
    public boolean isHandSupported() {
        return true;
    }

    /** The reward panel (the fixed amounts). */
    public abstract BaseHolder getUiController();

    /**
     * Pays a reward of cents through Alipay: the payer is asked to pay the order there and to say
     * when done; a paid order goes to the host, an unpaid one is told as such.
     */
    public void startAlipay(final int cents, String subject) {
        // The order is made before the dialog and captured, so the check after the tap queries
        // that same order.
        final String order = Alipay.order(cents, subject);
        new AlertDialog.Builder(this).setMessage(getString(ResourceHelper.getStringId("gs_reward_pay"), AppUtils.formatPrice(cents)))
                .setNegativeButton(ResourceHelper.getStringId("gs_reward_cancel"), null)
                .setPositiveButton(ResourceHelper.getStringId("gs_reward_paid"), (dialog, which) -> {
                    // Checked only when the payer taps paid. Cancelling makes no check and sends
                    // no reward.
                    boolean paid = Alipay.isPaid(order);
                    if (paid) {
                        LiveManager.getInstance().tip(cents);
                        getUiController().setVisible(false);
                    }
                    // A tip shows either way: thanks for a paid order, or the unpaid notice.
                    showTip(getString(ResourceHelper.getStringId(paid ? "gs_reward_thanks" : "gs_reward_unpaid")), getString(ResourceHelper.getStringId("gs_i_known")));
                }).show();
    }

    /** The custom amount typed in (0.01 to 2000 yuan, in cents). */
    public void submitAmount(int cents, String subject) {
        getUiController().setVisible(false);
        startAlipay(cents, subject);
    }
}
