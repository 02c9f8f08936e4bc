/*
 * Shows a roll call with a countdown and lets the viewer answer it. The constructor registers the
 * holder with LiveManager, and LiveManager's onRollcall starts a Timer. Each tick goes through
 * sendEvent to onMessage, which decrements the shared remaining count and switches to the finished
 * layout at zero. Answering replies to LiveManager, turns video back on, stops the timer and hides
 * the view.
 */
package com.gensee.fastsdk.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.fastsdk.core.LiveManager;
import com.gensee.fastsdk.util.ResourceHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The host's roll call: the seconds left to answer, the answer button, and "over" once they ran out.
 *
 * @hidden
 */

public class RollcallHolder extends BaseHolder implements LiveManager.EventListener {

    private TextView titleView;
    private ImageView closeView;
    private RelativeLayout goingLayout;
    private TextView goingTimeView;
    private Button rollcallButton;
    private RelativeLayout finishLayout;
    /**
     * Non-null only while a countdown runs; onMessage ignores ticks once it has been cleared.
     */
    private Timer timer;
    private int remaining;

    public RollcallHolder(View rootView, Object args) {
        super(rootView, args);
        // Registering here makes this holder the receiver of LiveManager's roll call events.
        LiveManager.getInstance().setEventListener(this);
    }

    /**
     * Replies and restores video first, then cancels the timer so no later tick can switch to the
     * finished layout, then hides.
     */
    private void stopRollcall() {
        LiveManager.getInstance().replyRollcall();
        LiveManager.getInstance().setVideo(true);
        // 恢复视频
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        hideView();
    }

    /** Shows the roll call and counts its seconds down, a tick a second on the timer's thread. */
    @Override
    public void onRollcall(int seconds) {
        // A new roll call replaces a running countdown instead of adding a second timer.
        if (timer != null) {
            timer.cancel();
        }
        remaining = seconds;
        view.setVisibility(View.VISIBLE);
        goingLayout.setVisibility(View.VISIBLE);
        finishLayout.setVisibility(View.GONE);
        goingTimeView.setText(String.valueOf(remaining));
        // Daemon timer, so its thread does not keep the process alive; the first tick comes after
        // a full second.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendEvent(1, null);
            }
        }, 1000, 1000);
    }

    /** A tick: at 0 the roll call is over unanswered. */
    @Override
    public void onMessage(int what, Object obj, android.os.Bundle data) {
        // Trace for seconds = 3: the ticks show 2, 1 and 0, and the tick that reaches 0 also ends
        // the countdown. With seconds = 0, the first tick takes remaining to -1, skips the text
        // update and ends it.
        if (timer != null && --remaining >= 0) {
            goingTimeView.setText(String.valueOf(remaining));
        }
        if (timer != null && remaining <= 0) {
            timer.cancel();
            timer = null;
            goingLayout.setVisibility(View.GONE);
            finishLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideView() {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initArgs(Object args) {
    }

    @Override
    protected void initViews(Object args) {
        titleView = (TextView) findView(ResourceHelper.getIdId("rollcall_title_tv"));
        closeView = (ImageView) findView(ResourceHelper.getIdId("rollcall_close_iv"));
        closeView.setOnClickListener(this);
        goingLayout = (RelativeLayout) findView(ResourceHelper.getIdId("rollcall_going_rl"));
        goingTimeView = (TextView) findView(ResourceHelper.getIdId("rollcall_goint_time_tv"));
        rollcallButton = (Button) findView(ResourceHelper.getIdId("rollcall_poging_roll_btn"));
        rollcallButton.setOnClickListener(this);
        finishLayout = (RelativeLayout) findView(ResourceHelper.getIdId("rollcall_finish_ly"));
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceHelper.getIdId("rollcall_close_iv")) {
            // Closing only hides the view; a running countdown keeps ticking.
            hideView();
        } else if (v.getId() == ResourceHelper.getIdId("rollcall_poging_roll_btn")) {
            stopRollcall();
        }
    }
}
