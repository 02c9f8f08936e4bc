/*
 * Base for floating bar holders. It holds the right bar, a bottomBar that subclasses fill in, and
 * one hide task that is posted on the view to hide the bars after 3000 ms. Show paths go through
 * showBars, which shows the right bar only when bit 0 of the display flags is set and then calls
 * the subclass's onShowChanged. Hide paths call hideBars, which ends with onShowChanged(GONE).
 * Every path that posts the hide task first removes it, so at most one hide is ever queued.
 */
package com.gensee.fastsdk.ui.floatbar;

import android.view.View;

import com.gensee.fastsdk.ui.LiveActivity;
import com.gensee.fastsdk.ui.holder.BaseHolder;
import com.gensee.fastsdk.ui.holder.IndexCallback;
import com.gensee.fastsdk.util.AnimationUtil;
import com.gensee.fastsdk.util.ResourceHelper;

import java.util.Calendar;

public abstract class FloatBarBase extends BaseHolder {
    protected View bottomBar;
    protected View rightBar;
    protected IndexCallback owner;
    /**
     * Created once by ensureHideTask and then reused, so removeCallbacks can cancel it by
     * identity.
     */
    private Runnable hideTask;
    /**
     * Time of the last accepted double tap, starting at construction; callers compare it against
     * delayMs.
     */
    public long lastTime = Calendar.getInstance().getTimeInMillis();
    public final int delayMs = 500;

    public FloatBarBase(View view, Object args) {
        super(view, args);
    }

    private void ensureHideTask() {
        if (hideTask == null) {
            hideTask = new Runnable() {
                @Override
                public void run() {
                    hideBars();
                }
            };
        }
    }

    public void setOwner(IndexCallback owner) {
        this.owner = owner;
    }

    @Override
    protected void initViews(Object args) {
        // Subclasses must call this before touching rightBar; finding bottomBar is left to them.
        rightBar = findView(ResourceHelper.getIdId("ll_float_right_bar"));
    }

    protected abstract void onShowChanged(int visibility);

    protected abstract void applyVisibility(int visibility);

    public void setBottomBarVisible(boolean yes) {
        bottomBar.setVisibility(yes ? View.VISIBLE : View.GONE);
    }

    public void setRightBarVisible(boolean yes) {
        rightBar.setVisibility(yes ? View.VISIBLE : View.GONE);
    }

    public void toggleVisibility() {
        // The pending hide is always cancelled first, so a stale task cannot fire after a manual
        // toggle. If neither bar is visible, both are shown and a new hide is queued; otherwise
        // both are hidden at once.
        ensureHideTask();
        removeCallbacks(hideTask);
        if (!(rightBar.getVisibility() == View.VISIBLE || (bottomBar != null && bottomBar.getVisibility() == View.VISIBLE))) {
            // Show UI bars.
            showBars();
            // Hide them again after a delay unless their visibility changes first.
            postDelayed(hideTask, 3000);
        } else {
            hideBars();
            applyVisibility(View.GONE);
        }
    }

    public void showBarsNow() {
        // Shows the bars with no timer; they stay up until scheduleHide, a toggle or hideBars.
        ensureHideTask();
        removeCallbacks(hideTask);
        showBars();
    }

    public void onShown() {

    }

    protected void showBars() {
        int user = ((LiveActivity) getContext()).getDisplayFlags();
        // Show UI bars.
        boolean displayHand = (user & 1) == 1;
        // The slide-in runs only once the bar has been measured (width > 0); before layout the bar
        // simply appears.
        if (rightBar.getVisibility() != View.VISIBLE && displayHand) {
            rightBar.setVisibility(View.VISIBLE);
            if (rightBar.getWidth() > 0) {
                AnimationUtil.slideInFromRight(rightBar);
            }
        }
        onShowChanged(View.VISIBLE);
    }

    public void scheduleHide() {
        // Hide the bars after a delay unless their visibility changes first.
        ensureHideTask();
        // Removing first means repeated calls push the deadline back to 3000 ms after the latest
        // call, instead of queuing extra hides.
        removeCallbacks(hideTask);
        postDelayed(hideTask, 3000);
    }

    public void onHidden() {

    }


    public void hideBars() {
        // Hide the right bar.
        if (rightBar.getVisibility() != View.GONE) {
            // A bar with width 0 is set GONE directly instead of being animated out.
            if (rightBar.getWidth() > 0) {
                AnimationUtil.slideOutToRight(rightBar);
            } else {
                rightBar.setVisibility(View.GONE);
            }
        }
        onShowChanged(View.GONE);
    }

    public void hideRightBarNow() {
        // Cancels any pending hide and drops the right bar with no animation and no onShowChanged
        // callback.
        removeCallbacks(hideTask);
        rightBar.setVisibility(View.GONE);
    }

    public void cancelHide() {
        removeCallbacks(hideTask);
    }

    public IndexCallback getOwner() {
        return owner;
    }
}
