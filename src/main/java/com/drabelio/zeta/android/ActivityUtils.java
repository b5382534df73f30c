/*
 * Tells callers whether an activity is null, finishing or already destroyed.
 */
package com.drabelio.zeta.android;

import android.app.Activity;

public class ActivityUtils {

    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

}
