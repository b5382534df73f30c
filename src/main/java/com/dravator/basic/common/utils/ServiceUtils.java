/*
 * Reports whether a service whose fully qualified class name exactly equals serviceName is among
 * the first 1000 services the ActivityManager lists; any exception, including a null context,
 * yields false.
 */
package com.dravator.basic.common.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtils {
    public static boolean isServiceRunning(Context context, String serviceName) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Since Android 8.0 this list holds only the caller's own services.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(1000)) {
                if (service.service.getClassName().equals(serviceName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
