package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

/** Stand-in for utilcode's LogUtils: writes its arguments to logcat. */
public final class LogUtils {

    /**
     * Every line goes under this one fixed tag, unlike utilcode, which by default tags each line
     * with the calling class.
     */
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void i(Object... contents) {
        Log.i(TAG, text(contents));
    }

    private static String text(Object[] contents) {
        if (contents == null) {
            return "null";
        }
        return contents.length == 1 ? String.valueOf(contents[0]) : Arrays.toString(contents);
    }
}
