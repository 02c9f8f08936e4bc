/*
 * Sets the four view fields of LiveVodActivity by looking up their ids in the given view, and
 * clears them on unbind. ButterKnife's findRequiredViewAsType throws when a view is missing or has
 * another type, using the description string to name the field. After a first unbind the target is
 * null, so a second call throws IllegalStateException.
 */
package com.ixlavia.geesen.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.geesen.R;
import com.ixlavia.geesen.widget.EEVideoPlayer;

public class LiveVodActivity_ViewBinding<T extends LiveVodActivity> implements Unbinder {
  protected T target;

  public LiveVodActivity_ViewBinding(T target, View view) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(view, R.id.video_view, "field 'mVideoView'", EEVideoPlayer.class);
    target.mTabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(view, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mVideoPager = Utils.findRequiredViewAsType(view, R.id.ll_video_view, "field 'mVideoPager'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.mTabs = null;
    target.mViewPager = null;
    target.mVideoPager = null;

    this.target = null;
  }
}
