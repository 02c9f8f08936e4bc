/*
 * Extends the GSY standard video player with marker points on a StudyVideoPlayerSeekBar, a switch
 * that blocks seeking, and a once-a-second timer that shows network speed in the netSpeed label.
 * setUp needs at least one extra object: the first is passed on to the base setUp as a String, and
 * the second, if present, is the seek bar's point list. seekAble is copied into the seek bar by
 * initSeekBar and also gates the release-seek in onTouch and the seek dialog. The timer starts on
 * preparation, stops on completion and on most errors, and is rebuilt for the full-screen copy.
 */
package com.ixlavia.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CustomCountDownTimer;

import com.ixlavia.study.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.List;

public class StudyVideoPlayerStandard extends StandardGSYVideoPlayer implements View.OnTouchListener {
    private String mUrl;
    private boolean mCacheWithPlay;
    /**
     * Kept from setUp so initSeekBar and the full-screen copy can reuse them.
     */
    private Object[] mObjects;
    private CustomCountDownTimer mCustomCountDownTimer;

    private TextView netSpeed;
    private boolean seekAble=true;
    /**
     * Position captured by the last onError, read back through getErrorTime.
     */
    private int errorTime=0;

    public StudyVideoPlayerStandard(Context context) {
        super(context);
    }

    public StudyVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears the point's showing flag, so the seek bar's setProgress can fire that point again.
     */
    public void changePointBean(int position) {
        ((StudyVideoPlayerSeekBar) mProgressBar).refreshPointBeanList(position);
    }

    public int getErrorTime() {
        return errorTime;
    }

    @Override
    public int getLayoutId() {
        return R.layout.study_videoplayer_layout_standard;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        netSpeed = (TextView) findViewById(R.id.netSpeed);
    }

    public void initSeekBar() {
        if (mObjects.length > 1 && mProgressBar instanceof StudyVideoPlayerSeekBar) {
            List<StudyVideoPointBean> list = (List<StudyVideoPointBean>) mObjects[1];
            // Points are replaced only when a non-empty list arrives; an empty or missing list
            // keeps the bar's earlier points.
            if (list != null && list.size() != 0) {
                ((StudyVideoPlayerSeekBar) mProgressBar).setPointBeanList(list);
            }
        }
        // Applied even without points, so the bar's touch blocking always follows seekAble.
        if (mProgressBar instanceof StudyVideoPlayerSeekBar) {
            ((StudyVideoPlayerSeekBar) mProgressBar).setSeekAble(seekAble);
        }
    }

    @Override
    public void onAutoCompletion() {
        // Stops the network-speed updates before the base completion handling runs.
        if(mCustomCountDownTimer != null){
            mCustomCountDownTimer.stop();
        }
        super.onAutoCompletion();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onCompletion() {
        if(mCustomCountDownTimer != null){
            mCustomCountDownTimer.stop();
        }
        super.onCompletion();
    }

    @Override
    public void onError(int what, int extra) {
        errorTime = getCurrentPositionWhenPlaying();
        // For any code but -192 the timer stops and the base error handling runs; with -192 only
        // the position is recorded.
        if (what != -192) {
            if (mCustomCountDownTimer != null) {
                mCustomCountDownTimer.stop();
            }
            super.onError(what, extra);
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // The timer spans the whole duration and ticks every second, refreshing the network-speed
        // label. A timer of an earlier preparation (a replay or retry) is stopped first.
        releaseTimer();
        mCustomCountDownTimer = new CustomCountDownTimer(getDuration(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                netSpeed.setText("正在缓冲：" + getNetSpeedText());
            }
            @Override
            public void onFinish() {
            }
        };
        mCustomCountDownTimer.start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                mChangePosition = seekAble ? mChangePosition : false;//否则手指抬起也会seek
                break;
        }
        return super.onTouch(v, event);
    }

    /**
     * Only recolours points already on the bar, index by index, from the matching entries of the
     * given list.
     */
    public void refreshBar(List<StudyVideoPointBean> list) {
        if (list != null && list.size() != 0) {
            ((StudyVideoPlayerSeekBar) mProgressBar).changeBar(list);
        }
    }

    public void releaseTimer() {
        if (mCustomCountDownTimer != null) {
            mCustomCountDownTimer.stop();
        }
    }

    /**
     * Moves the bar to the point's percentage × 100 (0.4 gives progress 40), which also lets
     * setProgress fire that point and any earlier unfired ones. The bar is then handed to
     * onStopTrackingTouch, as if the user had released a drag there.
     */
    public void seekToPosition(int position) {
        ((StudyVideoPlayerSeekBar) mProgressBar).setProgressByPosition(position);
        onStopTrackingTouch(mProgressBar);
    }

    public void setSeekAble(boolean seekAble) {
        this.seekAble = seekAble;
    }

    public boolean setUp(String url, boolean cacheWithPlay, Object... objects) {
        // With no extra objects nothing is stored and false is returned, since objects[0] is
        // needed below.
        if (objects.length == 0)
            return false;
        mObjects = objects;
        mUrl = url;
        mCacheWithPlay = cacheWithPlay;
        initSeekBar();
        // The first extra object is cast to String; any other type throws ClassCastException.
        return super.setUp(url, cacheWithPlay, mObjects != null && mObjects.length > 0 ? (String) mObjects[0] : "");
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        // While seeking is blocked, the drag-time dialog is not shown.
        if (seekAble) {
            super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The full-screen player is a new StudyVideoPlayerStandard, so the url, objects and
        // seekAble are copied over and its seek bar is set up again. It gets its own timer, sized
        // from this player's duration and started at once.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            final StudyVideoPlayerStandard gsyVideoPlayer = (StudyVideoPlayerStandard) gsyBaseVideoPlayer;
            gsyVideoPlayer.mUrl = mUrl;
            gsyVideoPlayer.mCacheWithPlay = mCacheWithPlay;
            gsyVideoPlayer.mObjects = mObjects;
            gsyVideoPlayer.seekAble = seekAble;

            gsyVideoPlayer.initSeekBar();
            gsyVideoPlayer.mCustomCountDownTimer = new CustomCountDownTimer(getDuration(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    gsyVideoPlayer.netSpeed.setText("当前网络速度：" + getNetSpeedText());
                }
                @Override
                public void onFinish() {
                }
            };
            gsyVideoPlayer.mCustomCountDownTimer.start();
        }
        return gsyBaseVideoPlayer;
    }

    /**
     * Playing shows the pause image; every other state, the error state too, shows the play image.
     */
    @Override
    protected void updateStartImage() {
        ImageView imageView = (ImageView)this.mStartButton;
        if (this.mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.drawable.video_click_pause_selector);
        } else if (this.mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.drawable.video_click_play_selector);
        } else {
            imageView.setImageResource(R.drawable.video_click_play_selector);
        }
    }
}
