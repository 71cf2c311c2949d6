/*
 * Lazily created, process-wide registry of activities kept as a Stack.
 */
package com.galrevik.common.activities.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities; the last one added is on top.
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        // Created on the first request.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public Activity currentActivity() {
        // lastElement throws NoSuchElementException when no activity has been added.
        return activityStack.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removes the first matching entry and then finishes the activity; a null activity is
            // ignored.
            activityStack.remove(activity);
            activity.finish();
        }
    }
}
