package com.dravator.xinhuasdk.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether the app is in the background: it counts the started activities of the
 * application it is first got with. The count starts when getInstance first runs, so activities
 * started before that are not counted.
 */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    private static AppStateMonitor instance;
    private int startedCount = 0;

    public static synchronized AppStateMonitor getInstance(Application application) {
        if (instance == null) {
            instance = new AppStateMonitor();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public boolean isBackground() {
        return startedCount <= 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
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
