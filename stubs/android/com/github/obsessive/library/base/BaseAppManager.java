/*
 * A single static registry. clear() iterates a copy, so changes to the list while finishing cannot
 * break the loop.
 */
package com.github.obsessive.library.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the obsessive library's activity registry: keeps the open activities so that
 * clear() can finish them all.
 */
public class BaseAppManager {

    private static final BaseAppManager INSTANCE = new BaseAppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static BaseAppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void clear() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
