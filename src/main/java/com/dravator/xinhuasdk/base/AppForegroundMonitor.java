/*
 * Counts started activities for the whole app through lifecycle callbacks and notifies listeners
 * when that count goes from 0 to 1 or from 1 to 0. Each listener receives the activity whose start
 * or stop caused the change. No notifications arrive before init has registered the single
 * instance.
 */
package com.dravator.xinhuasdk.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners when the app comes to the foreground (the first activity starts) and when it
 * goes to the background (the last started activity stops). init must run once, in the
 * application's onCreate, before getInstance is used.
 */
public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {

    public interface OnAppStatusListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }

    private static AppForegroundMonitor instance;
    private final List<OnAppStatusListener> listeners = new ArrayList<>();
    /**
     * Example: A starts (1, onForeground with A), B starts (2), A stops (1), B stops (0,
     * onBackground with B).
     */
    private int startedCount = 0;

    /**
     * A second call does nothing, so callbacks are never registered twice and the count is never
     * doubled.
     */
    public static void init(Application application) {
        if (instance == null) {
            instance = new AppForegroundMonitor();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static AppForegroundMonitor getInstance() {
        return instance;
    }

    public void addListener(OnAppStatusListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            // Iterating a copy lets a listener add listeners during the callback without a
            // ConcurrentModificationException; a listener added this way is not called for the
            // current event.
            for (OnAppStatusListener listener : new ArrayList<>(listeners)) {
                listener.onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            for (OnAppStatusListener listener : new ArrayList<>(listeners)) {
                listener.onBackground(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
