/*
 * Keeps one shared stack of activities: callers push an activity with addActivity and take it out
 * with removeActivity when it is destroyed.
 */
package com.example.haitao.fdc;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 把 Activity 压入栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 把销毁的 Activity 移出栈
     */
    public void removeActivity(Activity activity) {
        // Removes only the first equal entry and does nothing if the activity was never added.
        activityStack.remove(activity);
    }
}
