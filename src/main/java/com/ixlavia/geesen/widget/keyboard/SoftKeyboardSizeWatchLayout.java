/*
 * Detects the soft keyboard on each global layout by comparing the window's visible bottom edge
 * with a baseline taken on the first callback. Each change in the difference notifies every
 * registered listener: opened with the new height while it is above zero, closed otherwise.
 * keyboardShown is kept in step for subclasses.
 */
package com.ixlavia.geesen.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ixlavia.geesen.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardSizeWatchLayout extends RelativeLayout {

    private List<OnSoftKeyboardListener> listeners;
    /**
     * The -1 start value makes the first callback record the height without firing any event.
     */
    private int lastKeyboardHeight = -1;//上一次的键盘高度
    private int keyboardHeight = -1; //当前键盘高度
    protected int screenHeight = 0;
    protected boolean keyboardShown = false;
    private Context context;

    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //布局变化时根据窗口可见区域计算软键盘高度
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                ((Activity) SoftKeyboardSizeWatchLayout.this.context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                if (screenHeight == 0) { //首次回调时记录可见区域底部作为基准
                    screenHeight = r.bottom;
                }
                // Example: with a baseline of 1920 and a visible bottom of 1100, the height is 820
                // and opened fires. A later 900 fires opened again with 900, and a bottom back at
                // 1920 gives 0 and fires closed.
                keyboardHeight = screenHeight - r.bottom; //键盘高度
                if (lastKeyboardHeight != -1) {
                    if (keyboardHeight != lastKeyboardHeight) { //键盘高度改变了
                        if (keyboardHeight > 0) { //键盘打开了
                            keyboardShown = true;
                            if (listeners != null) {
                                for (OnSoftKeyboardListener l : listeners) {
                                    l.onSoftKeyboardOpened(keyboardHeight);
                                }
                            }
                        } else { //键盘关闭了
                            LogUtils.logError("onGlobalLayout,onSoftKeyboardClose");
                            keyboardShown = false;
                            if (listeners != null) {
                                for (OnSoftKeyboardListener l : listeners) {
                                    l.onSoftKeyboardClosed();
                                }
                            }
                        }
                    }
                }
                lastKeyboardHeight = keyboardHeight;
            }
        });
    }

    public void addOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Listeners are called in the order they were added, and one added twice is notified
        // twice.
        this.listeners.add(listener);
    }

    public boolean isSoftKeyboardShown() {
        return keyboardShown;
    }

    public interface OnSoftKeyboardListener {
        public void onSoftKeyboardOpened(int keyboardHeightInPx);

        public void onSoftKeyboardClosed();

    }
}
