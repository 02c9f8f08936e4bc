package com.ixlavia.geesen.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.a.b;

import com.ixlavia.androidbase.widget.TabPageIndicator;
import com.ixlavia.geesen.ResourceIds;
import com.ixlavia.geesen.widget.CustomLinearLayout;
import com.ixlavia.geesen.widget.LiveLoadingView;
import com.ixlavia.geesen.widget.keyboard.EmoticonsKeyboard;

public class LiveTutoringLiveActivity_ViewBinding<T extends LiveTutoringLiveActivity> implements Unbinder {
  protected T target;

  public LiveTutoringLiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabs = b.a(source, ResourceIds.Id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewPager = b.a(source, ResourceIds.Id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.llVideoView = b.a(source, ResourceIds.Id.ll_video_view, "field 'llVideoView'", LinearLayout.class);
    target.mLiveContentView = b.a(source, ResourceIds.Id.live_content_view, "field 'mLiveContentView'", CustomLinearLayout.class);
    target.mLiveLoading = b.a(source, ResourceIds.Id.live_loading, "field 'mLiveLoading'", LiveLoadingView.class);
    target.mLiveContainer = b.a(source, ResourceIds.Id.top3_rl, "field 'mLiveContainer'", RelativeLayout.class);
    target.mKeyboard = b.a(source, ResourceIds.Id.keyboard, "field 'mKeyboard'", EmoticonsKeyboard.class);
  }
}
