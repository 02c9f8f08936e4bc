/* Stand-in for GSYVideoPlayer (not served here): only the members this app calls, written from its callers. */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;

/**
 * A video view that inflates the subclass's layout and plays one URL with android.media.MediaPlayer.
 * Views are found by the app's id names when the layout has them: "start" (play/pause), "progress"
 * (SeekBar), "current" and "total" (times), "fullscreen" (ImageView), "title", and "surface_container"
 * (holds the video surface; without it the surface lies behind the layout).
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout
        implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected View mStartButton;
    protected SeekBar mProgressBar;
    /** True while a horizontal drag on the video is choosing a new position; lifting the finger seeks there. */
    protected boolean mChangePosition;
    protected boolean mIfCurrentIsFullscreen;

    private TextView mCurrentTimeTextView, mTotalTimeTextView, mTitleTextView;
    private ImageView mFullscreenButton;
    private SurfaceHolder mSurfaceHolder;
    private MediaPlayer mMediaPlayer;
    private String mUrl;
    private int mDuration, mPosition, mDownPosition, mSeekTimePosition;
    private float mDownX;
    private boolean mIsTouchWiget = true, mTouchingProgressBar, mHidActionBar, mHidStatusBar;
    private long mLastRxBytes, mLastSpeedTime;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                if (!mChangePosition && !mTouchingProgressBar) {
                    setProgressAndTime(getCurrentPositionWhenPlaying(), mDuration);
                }
                postDelayed(this, 1000);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = find("start");
        mProgressBar = find("progress");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mTitleTextView = find("title");
        mFullscreenButton = find("fullscreen");
        ViewGroup surfaceContainer = find("surface_container");
        SurfaceView surfaceView = new SurfaceView(context);
        (surfaceContainer != null ? surfaceContainer : this).addView(surfaceView, 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceHolder = holder;
                if (mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceHolder = null;
                if (mMediaPlayer != null) mMediaPlayer.setDisplay(null);
            }
        });
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mFullscreenButton != null) mFullscreenButton.setOnClickListener(this);
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        setOnTouchListener(this);
    }

    /**
     * Takes the URL to play when the start button is tapped; objects[0], when a String, is the title.
     * Anything already loaded is released first. This stand-in streams without a cache, so
     * cacheWithPlay changes nothing.
     */
    public boolean setUp(String url, boolean cacheWithPlay, Object... objects) {
        if (mMediaPlayer != null) onCompletion();
        mUrl = url;
        if (mTitleTextView != null && objects.length > 0 && objects[0] instanceof String) {
            mTitleTextView.setText((String) objects[0]);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                onVideoResume();
            } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
                startPlayLogic();
            }
        } else if (v == mFullscreenButton) {
            if (mIfCurrentIsFullscreen) {
                clearFullscreenLayout();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        }
    }

    private void startPlayLogic() {
        releasePlayer();
        mDuration = 0;
        mPosition = 0;
        // This view makes its own MediaPlayer on each start, whereas GSYVideoPlayer plays through
        // its shared GSYVideoManager, with IJKPlayer as the default kernel.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> onPrepared());
        mMediaPlayer.setOnCompletionListener(mp -> onAutoCompletion());
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onError(what, extra);
            return true;
        });
        mMediaPlayer.setDisplay(mSurfaceHolder);
        try {
            mMediaPlayer.setDataSource(mUrl);
        } catch (IOException | IllegalArgumentException e) {
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            return;
        }
        setState(CURRENT_STATE_PREPAREING);
        mMediaPlayer.prepareAsync();
    }

    public void onPrepared() {
        mDuration = mMediaPlayer.getDuration();
        mMediaPlayer.start();
        setState(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mMediaPlayer.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /** Playback reached the end; a tap on start plays the URL again from the beginning. */
    public void onAutoCompletion() {
        setState(CURRENT_STATE_AUTO_COMPLETE);
        setProgressAndTime(mDuration, mDuration);
    }

    /** Playback was ended from outside (new setUp, or the view left its window): the player is released. */
    public void onCompletion() {
        releasePlayer();
        mPosition = 0;
        setState(CURRENT_STATE_NORMAL);
        setProgressAndTime(0, mDuration);
    }

    public void onError(int what, int extra) {
        releasePlayer();
        setState(CURRENT_STATE_ERROR);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mMediaPlayer != null) onCompletion();
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        removeCallbacks(mProgressTask);
        if (state == CURRENT_STATE_PLAYING) post(mProgressTask);
        if (mStartButton != null) updateStartImage();
    }

    /** Marks the start button selected while playing, so a selector drawable can show pause. */
    protected void updateStartImage() {
        // Only the selected state changes here; StandardGSYVideoPlayer swaps the start button's
        // image itself for playing, paused and error.
        mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
    }

    /** The position in ms; after an error or a stop, the last one known. */
    public int getCurrentPositionWhenPlaying() {
        if (mMediaPlayer != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            try {
                mPosition = mMediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                // the player has failed and no longer reports: the last position stands
            }
        }
        return mPosition;
    }

    /** The length in ms, known once prepared (0 before). */
    public int getDuration() {
        return mDuration;
    }

    /** Bytes this app received per second since the previous call, as "N KB/s". */
    public String getNetSpeedText() {
        long bytes = TrafficStats.getUidRxBytes(Process.myUid());
        long now = SystemClock.elapsedRealtime();
        long speed = mLastRxBytes > 0 && bytes >= mLastRxBytes && now > mLastSpeedTime
                ? (bytes - mLastRxBytes) * 1000 / (now - mLastSpeedTime) : 0;
        mLastRxBytes = bytes;
        mLastSpeedTime = now;
        return speed / 1024 + " KB/s";
    }

    private void setProgressAndTime(int position, int duration) {
        if (mProgressBar != null && duration > 0) {
            mProgressBar.setProgress((int) ((long) position * mProgressBar.getMax() / duration));
        }
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(stringForTime(position));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(stringForTime(duration));
    }

    private static String stringForTime(int ms) {
        int s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** A horizontal drag over the video previews a new position and seeks there when the finger lifts. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!mIsTouchWiget) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownPosition = getCurrentPositionWhenPlaying();
                mChangePosition = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal drags act in this stub; in GSYVideoPlayer a vertical drag also
                // changes the volume on one side of the video and the brightness on the other.
                float deltaX = event.getX() - mDownX;
                if (!mChangePosition && Math.abs(deltaX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
                    mChangePosition = true;
                }
                if (mChangePosition && getWidth() > 0) {
                    mSeekTimePosition = Math.max(0, Math.min(mDuration, mDownPosition + (int) (deltaX * mDuration / getWidth())));
                    showProgressDialog(deltaX, stringForTime(mSeekTimePosition), mSeekTimePosition,
                            stringForTime(mDuration), mDuration);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mChangePosition && mMediaPlayer != null) mMediaPlayer.seekTo(mSeekTimePosition);
                // fall through: the drag is over
            case MotionEvent.ACTION_CANCEL:
                mChangePosition = false;
                break;
        }
        return true;
    }

    /** Shows the previewed position in the progress bar and time texts while a drag goes on. */
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        // No dialog appears in this stub, which only moves the bar and the time texts;
        // StandardGSYVideoPlayer pops up a dialog showing the target time and progress.
        setProgressAndTime(seekTimePosition, totalTimeDuration);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // the position is applied when the drag ends
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
    }

    /** Seeks to the bar's progress, as a share of its max. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (mMediaPlayer != null && mDuration > 0
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            int position = (int) ((long) seekBar.getProgress() * mDuration / seekBar.getMax());
            mMediaPlayer.seekTo(position);
            setProgressAndTime(position, mDuration);
        }
    }

    /**
     * A plain stand-in for the windowing: this view keeps playing where it is, while the activity's
     * action bar (actionBar) and status bar (statusBar) are hidden. No separate full-screen player is
     * made, so it returns null. Tapping the full-screen button again shows the bars once more.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mHidActionBar = actionBar;
        mHidStatusBar = statusBar;
        mIfCurrentIsFullscreen = true;
        showBars(context, false, getShrinkImageRes());
        return null;
    }

    protected void clearFullscreenLayout() {
        mIfCurrentIsFullscreen = false;
        showBars(getContext(), true, getEnlargeImageRes());
    }

    private void showBars(Context context, boolean show, int buttonImage) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return;
        if (mHidStatusBar) {
            if (show) {
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        ActionBar bar = context instanceof AppCompatActivity ? ((AppCompatActivity) context).getSupportActionBar() : null;
        if (mHidActionBar && bar != null) {
            if (show) bar.show(); else bar.hide();
        }
        if (mFullscreenButton != null && buttonImage != 0) mFullscreenButton.setImageResource(buttonImage);
    }

    public ImageView getFullScreenButton() {
        return mFullscreenButton;
    }

    /** The app's drawable "video_shrink" (0 when it has none): the full-screen button's image while full screen. */
    public int getShrinkImageRes() {
        return getResources().getIdentifier("video_shrink", "drawable", getContext().getPackageName());
    }

    /** The app's drawable "video_enlarge" (0 when it has none): the full-screen button's image otherwise. */
    public int getEnlargeImageRes() {
        return getResources().getIdentifier("video_enlarge", "drawable", getContext().getPackageName());
    }

    /** Whether a drag over the video may seek. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    // The plain full screen neither rotates, animates nor shows a lock button, so these switches have
    // nothing to act on.
    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }
}
