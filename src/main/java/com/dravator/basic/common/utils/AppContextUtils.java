/*
 * Holds the application Context that init stores and getAppContext hands out, and builds small
 * helpers on it: dotted version comparison, Activity lookup from a View, string resources, and
 * package and version info from AppUtils. init must run before getAppContext, compareVersion or
 * getStringById; getAppContext throws before then, while getStringById reads the field directly.
 */
package com.dravator.basic.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import com.blankj.utilcode.util.AppUtils;

public class AppContextUtils {
    public static Context appContext;

    /**
     * 1 : 当前版本 大    -1 .服务器版本大
     * 0 ：一致
     */
    public static int compareVersion(String newVersionName) {
        String currentVersionName = getAppVersionName(getAppContext());
        if (currentVersionName.equals(newVersionName)) {
            return 0;
        }
        // The equality check runs first, so a null or empty server name only gets here when it
        // differs from the current name, and it then counts as older.
        if (TextUtils.isEmpty(newVersionName)) {
            return 1;
        }

        String[] curr = currentVersionName.split("\\.");
        String[] server = newVersionName.split("\\.");

        int result = 0;

        //设置最小长度为两个数组长度最小的那个
        int minLength = Math.min(curr.length, server.length);

        int diff = 0;

        // Stops at the first differing segment; every segment must parse as an int or
        // NumberFormatException escapes. Example: 1.2.10 against 1.3 gives diff 2 - 3 = -1 at
        // index 1, so the result is -1.
        for (int i = 0; i < minLength; i++) {
            diff = Integer.parseInt(curr[i]) - Integer.parseInt(server[i]);
            if (diff != 0) {
                break;
            }
        }
        // When the shared segments match, extra trailing segments decide only if non-zero: 1.2.0
        // against 1.2 returns 0, and 1.2.1 against 1.2 returns 1.
        if (diff == 0) {
            for (int i = minLength; i < curr.length; i++) {
                if (Integer.parseInt(curr[i]) > 0) {
                    return 1;
                }
            }

            for (int i = minLength; i < server.length; i++) {
                if (Integer.parseInt(server[i]) > 0) {
                    return -1;
                }
            }

        } else {
            result = diff > 0 ? 1 : -1;
        }
        return result;
    }

    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        // A View's context can be a wrapper around the Activity, so the loop unwraps through
        // getBaseContext until it finds one; it throws once the chain ends without an Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("View " + view + " is not attached to an Activity");
    }

    public static String getAppPackageName(Context context) {

        return AppUtils.getAppPackageName();
    }

    public static Context getAppContext() {
        if (appContext == null) {
            throw new NullPointerException("u should init first");
        }
        return appContext;
    }

    public static String getStringById(final int id) {
        return appContext.getResources().getString(id);
    }

    public static int getAppVersionCode(final Context context) {
        return AppUtils.getAppVersionCode();
    }

    public static String getAppVersionName(final Context context) {
        return AppUtils.getAppVersionName();
    }


    public static void init(Context ctx) {
        // Keeps the application context rather than ctx itself, so passing an Activity does not
        // hold that Activity in this static field.
        appContext = ctx.getApplicationContext();
    }


}
