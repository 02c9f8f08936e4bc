/*
 * Builds a placeholder bitmap for the document view and checks a name against AppConfig.selfName.
 * captureView inflates a layout off-screen at the document view's size, renders it through its
 * drawing cache and copies the result into a new scaled bitmap; it returns null when either size
 * is 0 or no cache is produced.
 */
package com.ixlavia.geesen.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlavia.geesen.AppConfig;
import com.ixlavia.geesen.R;

public class BitmapUtils {

    /**
     * 截取文档布局生成位图
     */
    public static Bitmap captureView(Activity activity, int docViewWidth, int docViewHeight) {
        Bitmap bitmap = null;
        if (docViewHeight != 0 && docViewWidth != 0) {
            // Inflated with no parent so it is measured and laid out by hand at exactly the given
            // size below.
            View docLayout = LayoutInflater.from(activity).inflate(R.layout.live_default_bitmap, null);
            int w = View.MeasureSpec.makeMeasureSpec(docViewWidth, View.MeasureSpec.EXACTLY);
            int h = View.MeasureSpec.makeMeasureSpec(docViewHeight, View.MeasureSpec.EXACTLY);
            docLayout.measure(w, h);
            docLayout.layout(0, 0, docLayout.getMeasuredWidth(), docLayout.getMeasuredHeight());
            docLayout.buildDrawingCache();
            Bitmap cache = docLayout.getDrawingCache();
            if (cache != null) {
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                int densityDpi = metrics.densityDpi;// 屏的密度
                int wPx = cache.getWidth();
                int hPx = cache.getHeight();
                int w1Px = cache.getScaledWidth(densityDpi);
                int h1Px = cache.getScaledHeight(densityDpi);
                Matrix matrix = new Matrix();
                Log.e("Live", "doc width:" + docViewWidth + ",doc height:" + docViewHeight);
                // Reduces to w1Px / docViewWidth; with a density-scaled cache width of 1080 and a
                // 1080 px doc width, scaleX is 1.0, while a scaled width of 540 gives 0.5.
                float scaleX = 1 / ((float) docViewWidth / (float) w1Px);
                float scaleY = 1 / ((float) docViewHeight / (float) h1Px);
                float x = scaleY * w1Px;
                float y = scaleX * h1Px;

                Log.e("Live", "px:" + ((docViewWidth - x) * 0.5f + 0.5f) + ",py:" + ((docViewHeight - y) * 0.5f + 0.5f));
                matrix.postScale(scaleX, scaleY);
                // The output has the cache's pixel size, so a scale below 1 leaves the right or
                // bottom area transparent.
                bitmap = Bitmap.createBitmap(wPx, hPx, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                canvas.concat(matrix);
                canvas.drawBitmap(cache, 0, 0, paint);
                // The copy is complete once drawBitmap returns, so the cache bitmap is recycled
                // here.
                cache.recycle();
            }
            docLayout.destroyDrawingCache();
        }

        return bitmap;

    }

    /**
     * Returns true only when a non-empty selfName equals name. A null name gives false.
     */
    public static boolean isSelf(String name) {
        if (!TextUtils.isEmpty(AppConfig.selfName))                                //如果已配置
        {
            if (AppConfig.selfName.equals(name))
                return true;
        }
        return false;
    }
}
