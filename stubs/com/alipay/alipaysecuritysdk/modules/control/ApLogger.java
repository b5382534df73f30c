/*
 * Passes each message and throwable unchanged to the android.util.Log call of the matching level.
 */
package com.alipay.alipaysecuritysdk.modules.control;

import android.util.Log;

/** Stand-in for the security SDK's logger: writes to logcat. */
public final class ApLogger {

    private ApLogger() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    public static void exception(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    public static void logException(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
