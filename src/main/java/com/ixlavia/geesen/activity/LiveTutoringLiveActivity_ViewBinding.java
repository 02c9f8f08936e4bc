/*
 * Binds the live tutoring screen's views with ButterKnife. The constructor finds each required
 * view by id in source, checks its type and stores it in the matching field of the target. unbind
 * sets those same seven fields back to null. No click listeners are wired here, so unbind needs
 * nothing besides the target.
 */
package com.ixlavia.geesen.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.widget.CustomLinearLayout;
import com.ixlavia.geesen.widget.LiveLoadingView;
import com.ixlavia.geesen.widget.keyboard.EmoticonsKeyboard;

public class LiveTutoringLiveActivity_ViewBinding<T extends LiveTutoringLiveActivity> implements Unbinder {
  protected T target;

  public LiveTutoringLiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.llVideoView = Utils.findRequiredViewAsType(source, R.id.ll_video_view, "field 'llVideoView'", LinearLayout.class);
    target.mLiveContentView = Utils.findRequiredViewAsType(source, R.id.live_content_view, "field 'mLiveContentView'", CustomLinearLayout.class);
    target.mLiveLoading = Utils.findRequiredViewAsType(source, R.id.live_loading, "field 'mLiveLoading'", LiveLoadingView.class);
    target.mLiveContainer = Utils.findRequiredViewAsType(source, R.id.top3_rl, "field 'mLiveContainer'", RelativeLayout.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'mKeyboard'", EmoticonsKeyboard.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared first, so a second unbind throws; the local copy keeps the old instance so
    // its fields can still be nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mViewPager = null;
    target.llVideoView = null;
    target.mLiveContentView = null;
    target.mLiveLoading = null;
    target.mLiveContainer = null;
    target.mKeyboard = null;
  }
}
