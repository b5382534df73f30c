/*
 * Level helpers forward their varargs to log along with the matching android.util.Log priority
 * constant.
 */
package com.dravator.basic.common.utils;

import android.util.Log;

public class DebugLog {

    public static void log(final int level, final Object... content) {
    }


    public static void debug(final Object... content) {
        log(Log.DEBUG, content);
    }


    public static void info(final Object... content) {
        log(Log.INFO, content);
    }

    public static void warn(final Object... content) {
        log(Log.WARN, content);
    }


    public static void error(final Object... content) {
        log(Log.ERROR, content);
    }

}
