/*
 * Base screen that adds itself to the shared ActivityStack on creation and removes itself when
 * finishing. It also adds left-edge swipe-to-close, slide transitions, Bugtags touch and lifecycle
 * reporting, and an isForeground flag. The flag is cleared in onStop only when the whole app
 * process has left the foreground and is set again in onResume, so it tracks the app rather than
 * this one screen.
 */
package com.ixlavia.androidbase;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bugtags.library.Bugtags;

import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseActivity extends SwipeBackActivity {
    public SwipeBackLayout swipeBackLayout;
    private Context context;
    public boolean isForeground = true;
    private ActivityStack activityStack = ActivityStack.getInstance();

    public Context getContext() {
        return context;
    }

    public void openActivity(Class<?> cls) {
        this.openActivity(cls, null);
    }

    /**
     * A null bundle adds no extras, so the one-argument form opens the class with a bare explicit
     * intent.
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public ActivityStack getActivityStack() {
        return activityStack;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token identifies this window, so the keyboard closes whichever
        // view in it holds focus.
        View focusView = getWindow().getDecorView();
        inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    /**
     * 程序是否在前台运行
     *
     * @return boolean
     */
    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        // A null list counts as not in the foreground; only the process whose name equals the
        // package name is checked.
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo runningApp : processInfoList) {
                if (runningApp.processName.equals(packageName) && runningApp.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        hideSoftInput();
        // Removing here keeps the stack in step on every finish path, including the back key and
        // ActivityStack.finishActivitiesOf, where this second removal finds nothing to remove.
        activityStack.removeActivity(this);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activityStack.push(this);

        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        getWindow().setBackgroundDrawable(null);
        swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes through the overridden finish, so the keyboard is hidden, the stack is
        // updated and the slide-out animation is used.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isForeground) {
            isForeground = true;
        }
        Bugtags.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag turns false only when this process no longer reports foreground importance.
        if (!isAppInForeground()) {
            isForeground = false;
        }
    }
}
