package com.alipay.alipaysecuritysdk.modules.control;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the security SDK's result reporter. There is no report server here, so results
 * are written to logcat.
 */
public final class ResultReporter {

    private static final String TAG = "SEC_SDK-report";

    private ResultReporter() {
    }

    public static void report(String cmd, String appName, String trace, int code, Map<String, String> extra) {
        Log.i(TAG, cmd + " " + appName + " " + trace + " code=" + code + (extra == null ? "" : " " + extra));
    }

    public static void report(String module, String method, String result, Map<String, String> extra) {
        Log.i(TAG, module + "." + method + " result=" + result + (extra == null ? "" : " " + extra));
    }

    /** Reports only when level (the configured log limit) is above 0. */
    public static void reportWithLimit(String opType, String stage, Map<String, String> extra, int level) {
        if (level > 0) {
            Log.i(TAG, opType + " " + stage + (extra == null ? "" : " " + extra));
        }
    }
}
