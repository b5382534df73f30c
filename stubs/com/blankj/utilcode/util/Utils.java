package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Stand-in for utilcode's Utils: holds the application and the list of its live activities
 * (most recent last), which the other utils read.
 */
public final class Utils {

    private static Application app;
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private Utils() {
    }

    public static void init(Application application) {
        if (application == null || app == application) {
            return;
        }
        // Another application registers more callbacks while the old ones stay; utilcode
        // unregisters the old application's first.
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                moveToTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                moveToTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    /** The application given to {@link #init}, else the current process's application. */
    public static Application getApp() {
        if (app == null) {
            try {
                // A null application leaves getApp returning null; utilcode throws
                // NullPointerException then and when reflection fails.
                init((Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Utils is not initialised", e);
            }
        }
        return app;
    }

    private static void moveToTop(Activity activity) {
        ACTIVITIES.remove(activity);
        ACTIVITIES.addLast(activity);
    }
}
