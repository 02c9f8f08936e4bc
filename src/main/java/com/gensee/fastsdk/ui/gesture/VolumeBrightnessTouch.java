/*
 * Turns touches on a view into brightness and volume changes from vertical drags, a hook for
 * horizontal drags, and tap callbacks. onTouch copies the down event and locks each gesture into
 * vertical or horizontal mode once it moves 10 px. Vertical moves are batched by
 * handleVerticalDrag and handed to the inner listener. That listener changes brightness on the
 * left third of the view and music volume on the right third, and shows the matching overlay
 * panel. Every event also goes to a GestureDetector, whose taps reach the Callback. The detector
 * is built in initViews, so onTouch relies on that having run, and up or cancel hides the panels
 * and resets the mode.
 */
package com.gensee.fastsdk.ui.gesture;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.fastsdk.ui.holder.BaseHolder;
import com.gensee.fastsdk.util.ResourceHelper;
import com.gensee.utils.GenseeLog;

public class VolumeBrightnessTouch extends BaseHolder implements View.OnTouchListener {

    private LinearLayout volumeBrightnessLayout, volumeLayout, brightnessLayout;
    private ImageView volumeIcon;
    private TextView volumeText, brightnessText;
    /**
     * Receives taps and gates the drag adjustments through isGestureEnabled; while it is null,
     * drags change nothing and taps are dropped.
     */
    protected Callback callback;
    /**
     * Built together with scrollListener in initViews; onTouch feeds it every event.
     */
    private GestureDetector gestureDetector;
    /**
     * Also the direct target of handleVerticalDrag, which calls its onVerticalScroll with batched
     * distances.
     */
    private VolumeBrightnessListener scrollListener;

    //定义一个手势事件
    protected MotionEvent downEvent;

    public VolumeBrightnessTouch(View rootView, Object args) {
        super(rootView, args);
    }

    /**
     * Vertical pixels that must accumulate before one scroll is reported; also the divisor that
     * turns that distance into volume steps.
     */
    private final int dragThreshold = 50;
    /**
     * Divisor that turns reported vertical distance into brightness units on the 0–255 scale.
     */
    private final int horizontalStep = 20;
    /**
     * Straight-line distance in pixels from the down point that a move must reach before the
     * gesture is locked to one direction.
     */
    private final int touchSlop = 10;

    // 当前手势模式: 0-初始, 1-纵滑锁定 (上下), 2-横滑锁定 (左右)
    protected int touchMode = 0;

    // 为拖拽做辅助参数
    private float lastX = 0, lastY = 0;

    // 用于合并垂直方向小幅度、频繁的事件
    private float accumulatedDy = 0;

    // 为偏移量做辅助
    private int lastOffsetX = 0;

    /**
     * 处理上下拖拽
     */
    private void handleVerticalDrag(MotionEvent event) {
        // lastX/lastY start at the down point and are advanced only here, so in mode 0 they
        // measure total travel since the press. This method adds each move's upward distance and
        // reports once the sum's magnitude reaches 50 px. For example, moves of 20, 20 and 15 px
        // up report 55 on the third event and restart from zero. The X distance passed is only the
        // last event's step.
        float currentX = event.getX();
        float currentY = event.getY();

        // 计算增量 (dy > 0: 手指向上滑)
        float dy = lastY - currentY;
        accumulatedDy += dy;
        if (scrollListener != null) {
            if (Math.abs(accumulatedDy) >= dragThreshold) {
                if (downEvent != null) {
                    scrollListener.onVerticalScroll(downEvent, event, currentX - lastX, accumulatedDy);
                }
                // 触发后清零累积
                accumulatedDy = 0;
            }
        }

        // 更新坐标用于下一次事件的计算
        lastX = currentX;
        // Advanced on every event, even when nothing is reported, so each small step is counted
        // once.
        lastY = currentY;
    }


    /**
     * 处理左右拖拽
     */
    protected void onHorizontalDrag(MotionEvent event) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Lazily gets the audio manager and content resolver, maps scroll distance to volume or
     * brightness changes, updates the overlay texts and forwards taps.
     */
    private class VolumeBrightnessListener extends GestureDetector.SimpleOnGestureListener {

        private AudioManager audioManager = null;
        private ContentResolver resolver;
        /**
         * Stays -1 until getAudioManager first runs.
         */
        private int maxVolume = -1;

        private AudioManager getAudioManager() {
            if (audioManager == null) {
                audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                // Read once together with the manager and reused for every later percent and
                // clamp.
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
            return audioManager;
        }

        private void showVolumePercent(int value) {
            volumeText.setText(value + "%");
            // Clearing the selected state takes the icon out of the muted look that showMuted
            // turns on.
            volumeIcon.setSelected(false);
        }

        private int getCurrentVolume() {
            return getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        }


        private void showBrightnessPercent(int value) {
            brightnessText.setText(value + "%");
        }

        private void showBrightnessPanel() {
            volumeBrightnessLayout.setVisibility(View.VISIBLE);
            volumeLayout.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.VISIBLE);
        }


        /**
         * Shows the volume as it is before the change, then clamps current plus delta into [0,
         * max]. For example, volume 7 of 15 shows 46% (7*100/15), and a delta of 1 sets 8, so the
         * shown percent lags one step behind.
         */
        private void adjustVolume(int delta) {
            int currentVolume = getCurrentVolume();
            // getCurrentVolume has just run getAudioManager, so maxVolume holds the real maximum
            // here rather than -1.
            int value = currentVolume * 100 / maxVolume;
            if (value <= 0) {
                showMuted();
            } else {
                showVolumePercent(value);
            }
            int targetVolume = currentVolume + delta;
            if (targetVolume < 0) {
                // Already at zero and pushing lower: nothing to write.
                if (currentVolume == 0) {
                    return;
                }
                targetVolume = 0;
            } else if (targetVolume > maxVolume) {
                targetVolume = maxVolume;
                // Already at the maximum and pushing higher: nothing to write.
                if (currentVolume == maxVolume) {
                    return;
                }
            }
            // The field is used directly because getCurrentVolume above has initialised it; flag 0
            // asks for no system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
        }


        //显示音量的布局
        private void showVolumePanel() {
            volumeBrightnessLayout.setVisibility(View.VISIBLE);
            volumeLayout.setVisibility(View.VISIBLE);
            brightnessLayout.setVisibility(View.GONE);
        }

        /**
         * 改变当前的屏幕亮度
         *
         * @param brightness 亮度增量
         */

        private void adjustBrightness(int brightness) {
            // Works on a 0–255 scale, and the context must be an Activity because the window is
            // reached through it.
            if (resolver == null) {
                resolver = getContext().getContentResolver();
            }
            // Once set here, the window's brightness is the current one: the settings write can fail.
            float windowBright = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
            // A negative screenBrightness means the window has no override, so the system setting
            // is read instead. If that read fails, the result is -1 and the method does nothing. A
            // window value of 0.5 gives round(127.5) = 128.
            int systemBright = windowBright >= 0 ? Math.round(windowBright * 255) : getSystemBrightness();
            if (systemBright >= 0) {
                // 128 shows as 50% (128*100/255); as with volume, this is the value before the
                // change.
                int percent = systemBright * 100 / 255;
                showBrightnessPercent(percent);
                int changedBrightness = systemBright + brightness;
                if (changedBrightness < 0) {
                    changedBrightness = 0;
                    if (systemBright == 0) {
                        return;
                    }
                } else if (changedBrightness > 255) {
                    changedBrightness = 255;
                    if (systemBright == 255) {
                        return;
                    }
                }

                // Both are written: the setting write may be refused, while the window attribute
                // changes this screen at once and is what the next call reads.
                setSystemBrightness(changedBrightness);
                applyWindowBrightness(changedBrightness);
            }
        }

        private void showMuted() {//静音
            // The icon's selected state marks the muted look.
            volumeText.setText(ResourceHelper.getStringId("mute_volume"));
            volumeIcon.setSelected(true);
        }


        /**
         * 更新手机屏幕亮度
         */
        private void setSystemBrightness(int brightness) {
            try {
                Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 获取手机系统亮度
         *
         * @return int [0,255]，失败时返回 -1
         */
        private int getSystemBrightness() {
            // Stays -1 if the read throws, which adjustBrightness treats as unknown.
            int systemBrightness = -1;
            try {
                systemBrightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return systemBrightness;
        }

        /**
         * 应用窗口亮度
         */
        private void applyWindowBrightness(int brightness) {
            // 获取窗口当前的属性
            Window window = ((Activity) getContext()).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Maps 0–255 back to the 0.0–1.0 range of the window attribute; 130 gives about 0.51.
            lp.screenBrightness = brightness / 255.0f;
            window.setAttributes(lp);
        }


        /**
         * Not a GestureDetector override; handleVerticalDrag calls it directly. The down point and
         * the current point must both lie in the same outer third of the view, measured in raw X.
         * A gesture in, or crossing into, the middle third changes nothing.
         */
        public void onVerticalScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            GenseeLog.log("compute distanceY = " + distanceY);
            if (callback == null || !callback.isGestureEnabled()) {
                return;
            }
            float oldX = e1.getRawX(), newX = e2.getRawX();
            int width = view.getWidth();
            float maskWidth = ((float) width) / 3;

            if (oldX < maskWidth && newX < maskWidth) {
                showBrightnessPanel();
                // The cast applies to distanceY before integer division, truncating toward zero: a
                // 50 px batch gives 2 brightness units, and -73 gives -3.
                adjustBrightness((int) distanceY / horizontalStep);
            } else if (oldX > width - maskWidth && newX > width - maskWidth) {
                showVolumePanel();
                // One volume step per 50 px: a batch of 50 gives 1 step, and 99 still gives 1.
                adjustVolume((int) distanceY / dragThreshold);
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (callback != null) {
                callback.onDoubleTap();
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The detector calls this only after ruling out a second tap, so a double tap does not
            // also produce a single tap.
            if (callback != null) {
                callback.onSingleTap();
            }
            return true;
        }
    }


    @Override
    protected void initArgs(Object args) {

    }

    @Override
    protected void initViews(Object args) {
        // Views are looked up on every call, while the guard below keeps a single detector and
        // listener.
        volumeBrightnessLayout = (LinearLayout) findView(ResourceHelper.getIdId("volume_bright_ly"));
        volumeLayout = (LinearLayout) findView(ResourceHelper.getIdId("volume_ly"));
        volumeIcon = (ImageView) findView(ResourceHelper.getIdId("volume_iv"));
        volumeText = (TextView) findView(ResourceHelper.getIdId("volume_tv"));
        brightnessLayout = (LinearLayout) findView(ResourceHelper.getIdId("bright_ly"));
        brightnessText = (TextView) findView(ResourceHelper.getIdId("bright_tv"));

        if (gestureDetector == null) {
            scrollListener = new VolumeBrightnessListener();
            gestureDetector = new GestureDetector(getContext(), scrollListener);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_MASK strips the pointer index, so the cases match; other pointers' down and up
        // events only reach the detector.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // 手指第一次按下屏幕

                // 保存：记录原始手势起点，为拖拽做准备
                // 必须使用 obtain 复制事件，因为 event 对象在后续的 MOVE 事件中会被系统回收和重用
                downEvent = MotionEvent.obtain(event);
                // 初始化：设置 lastX/Y，为下一个 MOVE 事件计算增量 (dx/dy) 提供基准
                lastX = event.getX();
                // lastX/lastY become the reference for mode selection and for the first vertical
                // step.
                lastY = event.getY();
                // 重置：新手势开始，锁定模式归零
                touchMode = 0;
                accumulatedDy = 0;
                break;
            case MotionEvent.ACTION_UP:   // 最后一个手指抬起时触发，标志着手势的结束
            case MotionEvent.ACTION_CANCEL: // 系统或父视图中断了事件流，标志着手势被强制终止
                // Only lastX is cleared here; lastY and accumulatedDy are reset at the next
                // ACTION_DOWN.
                lastX = 0;
                if (volumeBrightnessLayout != null) {
                    volumeBrightnessLayout.setVisibility(View.GONE);
                }
                if (brightnessLayout != null) {
                    brightnessLayout.setVisibility(View.GONE);
                }
                if (volumeLayout != null) {
                    volumeLayout.setVisibility(View.GONE);
                }
                touchMode = 0;
                lastOffsetX = 0;
                break;
            case MotionEvent.ACTION_MOVE: // 在屏幕上滑动位置的移动过程中被频繁触发
                // Mode 0 only decides the direction; no adjustment happens on the event that locks
                // it.
                if (touchMode == 0) {
                    // 1. 计算当前点与落点的总位移
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    float totalMove = Math.abs(dx);
                    float totalVerticalMove = Math.abs(dy);
                    Double totalDistance = Math.sqrt(Math.pow(totalVerticalMove, 2) + Math.pow(totalMove, 2));

                    // For example, moving 6 px right and 8 px down gives distance 10, which locks
                    // vertical mode because 8 > 6; a tie locks horizontal.
                    if (totalDistance >= touchSlop) {
                        // 2. 垂直位移超过水平位移时锁定为纵滑，否则锁定为横滑
                        if (totalVerticalMove > totalMove) {
                            touchMode = 1;
                        } else {
                            touchMode = 2;
                        }
                    }
                } else if (touchMode == 1) {
                    handleVerticalDrag(event);
                } else {
                    // 水平方向：根据总位移判断是否触发
                    int currentOffsetX = (int) (event.getRawX() - downEvent.getRawX());

                    // 每隔 60px 触发一次
                    if (Math.abs(currentOffsetX - lastOffsetX) >= 60) {
                        // The offset is total raw-X travel from the down point, not a per-event
                        // step: the hook fires at 60 px, then again at 120 or back at 0.
                        onHorizontalDrag(event);
                        // 更新基准点为上一次触发的位置
                        lastOffsetX = currentOffsetX;
                    }
                }
                break;
        }
        // Every event, including drag events, goes to the detector, so tap recognition does not
        // depend on touchMode.
        gestureDetector.onTouchEvent(event);
        // Consuming the stream is what keeps MOVE and UP events arriving after DOWN.
        return true;
    }

    public interface Callback { // 手势回调

        /**
         * Checked before each brightness or volume change; false blocks those changes while taps
         * still arrive.
         */
        boolean isGestureEnabled();

        void onDoubleTap();

        void onSingleTap();
    }
}
