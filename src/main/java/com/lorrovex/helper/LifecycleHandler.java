/*
 * Follows the app's activities through the callbacks that Global registers: an activity is alive
 * from its creation to its destruction, and visible from onStart to onStop.
 */
package com.lorrovex.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static LifecycleHandler instance;
    private final Set<Activity> alive = new HashSet<>();
    private final Set<Activity> started = new HashSet<>();

    public static void register(Application application) {
        instance = new LifecycleHandler();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static boolean isApplicationVisible() {
        return instance != null && !instance.started.isEmpty();
    }

    /**
     * True when no activity of the app other than the given one is alive.
     */
    public static boolean shouldLaunchApp(Context context) {
        if (instance != null) {
            for (Activity activity : instance.alive) {
                if (activity != context)
                    return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        alive.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        alive.remove(activity);
        started.remove(activity);
    }
}
