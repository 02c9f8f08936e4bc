/*
 * Hosts a session's video view with a title bar and back button. The first onCreateView inflates
 * and binds the layout, then initVideoView sets the title from the "title" argument, fill
 * rendering and this touch listener, and registers the view with the session, so setSession must
 * run before it. Taps on the video toggle the title bar, and two taps within a second also flip
 * the requested orientation; the back button leaves landscape or finishes the activity.
 */
package com.ixlavia.geesen.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.geesen.R;
import com.gensee.player.Player;
import com.gensee.view.GSVideoView;

public class LiveFragment extends Fragment implements View.OnTouchListener {
    @BindView(R.id.ll_back_icon)
    LinearLayout llBackIcon;
    @BindView(R.id.video_view)
    GSVideoView videoView;
    @BindView(R.id.rl_video_title)
    RelativeLayout rlVideoTitle;
    @BindView(R.id.rl_video_view)
    RelativeLayout rlVideoView;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    /**
     * Times of the first and second tap of a pair, in milliseconds; both reset to 0 after each
     * pair.
     */
    private long firstTapTime, secondTapTime;

    /**
     * Tracks whether toggleTitle last showed or hid the bar; starts as shown.
     */
    private boolean titleVisible = true;
    /**
     * Counts ACTION_DOWN events in the current pair; goes 0, 1, 2 and back to 0.
     */
    private int touchCount = 0;

    private View rootView;
    private Player session;

    private void initVideoView() {
        if (getArguments() != null && getArguments().containsKey("title")) {
            mTxtTitle.setText(getArguments().getString("title"));
        }
        videoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
        videoView.setOnTouchListener(this);
        session.setGSVideoView(videoView);
    }

    /**
     * 切换标题栏
     */
    private void toggleTitle() {
        if (titleVisible) {
            titleVisible = false;
            rlVideoTitle.setVisibility(View.GONE);
        } else {
            titleVisible = true;
            rlVideoTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设备是否横屏
     * @return Ture:横屏，False为竖屏
     */
    private boolean isLandscape() {
        // This checks the requested orientation, not the actual one.
        int orientation = getActivity().getRequestedOrientation();
        return orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

    }

    /**
     * 设置直播会话对象
     */
    public void setSession(Player player) {
        session = player;
    }

    @OnClick(R.id.ll_back_icon)
    public void onClick() {
        // In landscape the back button only returns to portrait; in portrait it closes the
        // activity.
        if (isLandscape()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，
            //如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_live, container, false);
            ButterKnife.bind(this, rootView);
            initVideoView();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // Calls videoSet(false) on resume and videoSet(true) on stop; both calls are skipped until setSession
        // has run.
        if (session != null) session.videoSet(false);
        super.onResume();
    }

    @Override
    public void onStop() {
        if (session != null) session.videoSet(true);
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN counts, so one tap is one increment whatever move and up events follow.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchCount++;
            if (touchCount == 1) {
                toggleTitle();
                firstTapTime = System.currentTimeMillis();
            } else if (touchCount == 2) {
                toggleTitle();
                secondTapTime = System.currentTimeMillis();

                // Example: taps at 0 ms and 600 ms give 600, under 1000, so orientation flips; at
                // 0 and 1500 ms only the title is toggled twice, ending where it began.
                if (secondTapTime - firstTapTime < 1000) {
                    if (isLandscape()) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    } else {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                }
                touchCount = 0;
                firstTapTime = 0;
                secondTapTime = 0;
            }
        }
        // Returning true consumes every event, so the view's own onTouchEvent is not called.
        return true;
    }
}
