/*
 * Keeps a process-wide register of activities: addActivity and removeActivity maintain one list on
 * the single instance, and finishActivitys empties it while finishing each entry.
 */
package com.zaldavik.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that asked to be tracked, so a flow can close them all at once.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Null and already registered activities are ignored, so each activity appears at most
        // once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity and forgets them.
     */
    public void finishActivitys() {
        // The loop runs over a copy taken before clear, so removeActivity calls made while
        // activities finish cannot alter the list being iterated; activities already finishing are
        // skipped.
        List<Activity> copy = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
