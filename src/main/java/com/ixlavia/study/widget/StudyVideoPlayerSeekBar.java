package com.ixlavia.study.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.study.event.StudyVideoActTopicEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyVideoPlayerSeekBar extends SeekBar {
    private Paint paint = new Paint();
    private List<StudyVideoPointBean> pointBeanList = new ArrayList<>();
    private boolean seekAble =true;//可拖动

    public StudyVideoPlayerSeekBar(Context context) {
        super(context);

        paint.setStrokeJoin(Paint.Join.ROUND);    // set the join to round you want
        paint.setStrokeCap(Paint.Cap.ROUND);      // set the paint cap to round too
        paint.setStrokeWidth(3); // set the width
        paint.setAntiAlias(true);
    }

    public StudyVideoPlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setStrokeJoin(Paint.Join.ROUND);    // set the join to round you want
        paint.setStrokeCap(Paint.Cap.ROUND);      // set the paint cap to round too
        paint.setStrokeWidth(3); // set the width
        paint.setAntiAlias(true);
    }

    public StudyVideoPlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setStrokeJoin(Paint.Join.ROUND);    // set the join to round you want
        paint.setStrokeCap(Paint.Cap.ROUND);      // set the paint cap to round too
        paint.setStrokeWidth(3); // set the width
        paint.setAntiAlias(true);
    }

    /**
     * Only recolours the points already held, matched by index, so the given list needs at least
     * as many entries as the current points.
     */
    public void changeBar(List<StudyVideoPointBean> list){
        if (pointBeanList == null)
            pointBeanList = new ArrayList<>();
        for (int i = 0; i < pointBeanList.size(); i++) {
            pointBeanList.get(i).setColor(list.get(i).getColor());
        }
        invalidate();
    }

    public List<StudyVideoPointBean> getPointBeanList() {
        return pointBeanList;
    }

    public boolean isSeekAble() {
        return seekAble;
    }

    /**
     * Draws each point as a radius-10 circle centred vertically; for example, width 500, paddings
     * 20 and 20, percentage 0.5 gives x = 20 + 460 × 0.5 = 250.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pointBeanList != null) {
            int mMidY = getHeight() / 2;

            for (StudyVideoPointBean pointBean : pointBeanList) {
                float pointX = 0F;
                if (pointBean.getPercentage() == 0F) {
                    pointX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * pointBean.getPercentage();
                } else if (pointBean.getPercentage() == 1F) {
                    pointX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * pointBean.getPercentage();
                } else {
                    pointX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * pointBean.getPercentage();
                }
                paint.setColor(pointBean.getColor());
                canvas.drawCircle(pointX, mMidY, 10F,paint);
            }
        }
    }

    /**
     * When seeking is off, the bar shows a toast and returns false so no drag or tap reaches the
     * SeekBar.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(seekAble){
            return super.onTouchEvent(event);
        }else{
            ToastTool.showToast("未完成观看要求，不允许拖动或快进",2);
            return false;
        }
    }

    /**
     * Clears the showing flag so setProgress can emit this point's topic event again; a null list
     * or an out-of-range position is ignored.
     */
    public void refreshPointBeanList(int position){
        if(pointBeanList!=null && pointBeanList.size()>0 && position>=0 && position<pointBeanList.size() ){
            StudyVideoPointBean pointBean = pointBeanList.get(position);
            pointBean.setShowing(false);
            pointBeanList.set(position,pointBean);
        }
    }

    /**
     * Copies the entries into the bar's own list, so later changes to the caller's list are not
     * seen here.
     */
    public void setPointBeanList(List<StudyVideoPointBean> list) {
        if (pointBeanList == null)
            pointBeanList = new ArrayList<>();
        pointBeanList.clear();
        pointBeanList.addAll(list);
        invalidate();
    }

    /**
     * A point fires once progress reaches percentage × 100, so 0.25 fires at progress 25 or the
     * first progress past it (playback moves in steps, and percentage × 100 need not be exact).
     * The flag is set first, so each point emits one StudyVideoActTopicEvent with its index until
     * refreshPointBeanList clears the flag.
     */
    @Override
    public synchronized void setProgress(int progress) {
        if (pointBeanList != null) {
            for (StudyVideoPointBean pointBean : pointBeanList) {
                if (pointBean.getPercentage() * 100 <= progress && !pointBean.isShowing()) {
                    pointBean.setShowing(true);
                    pointBeanList.set(pointBeanList.indexOf(pointBean), pointBean);
                    EventBus.getDefault().post(new StudyVideoActTopicEvent(pointBeanList.indexOf(pointBean)));
                }
            }
        }
        super.setProgress(progress);
    }

    /**
     * The cast truncates, so percentage 0.257 gives progress 25.
     */
    public void setProgressByPosition(int position) {
        if (pointBeanList != null) {
            setProgress((int) (pointBeanList.get(position).getPercentage() * 100));
        }
    }

    public void setSeekAble(boolean seekAble) {
        this.seekAble = seekAble;
    }
}
