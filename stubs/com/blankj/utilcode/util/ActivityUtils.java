package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for utilcode's ActivityUtils: the app's live activities as tracked by {@link Utils}. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Live activities, the top (most recently created or resumed) one first. */
    public static List<Activity> getActivityList() {
        Utils.getApp();
        List<Activity> list = new ArrayList<>(Utils.ACTIVITIES);
        Collections.reverse(list);
        return list;
    }

    /** True if the activity behind {@code context} (unwrapping context wrappers) is neither finishing nor destroyed. */
    public static boolean isActivityAlive(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }

    /** The top live activity that is not finishing, or null. */
    public static Activity getTopActivity() {
        for (Activity activity : getActivityList()) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }
}
