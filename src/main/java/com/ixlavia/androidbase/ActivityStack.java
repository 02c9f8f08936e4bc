/*
 * Keeps one process-wide list of open activities, added by push and dropped by removeActivity, so
 * callers can finish every instance of given classes at once.
 */
package com.ixlavia.androidbase;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity的栈管理
 */
public class ActivityStack {
    private static ActivityStack instance = new ActivityStack();
    private List<Activity> activities;

    private ActivityStack() {
        activities = new ArrayList<Activity>();
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void finishActivitiesOf(Class<?>... array) {
        // Walks backward so removing index i never shifts an entry not yet visited; classes must
        // match exactly, so subclasses of a listed class stay open.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity act = activities.get(i);
            for (int j = 0; j < array.length; j++) {
                if (act.getClass().equals(array[j])) {
                    removeActivity(act);
                    act.finish();
                    break;
                }
            }
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
