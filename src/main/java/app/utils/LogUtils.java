/*
 * Sends messages to logcat at error level, under the "statistic" tag or a caller's tag, only while
 * UserTracker.isDebug() is true.
 */
package app.utils;

import android.util.Log;

import statistics.UserTracker;

public class LogUtils {

    //统计日志
    public static void logStatistic(final String msg) {
        if (UserTracker.isDebug()) {
            Log.e("statistic", msg);
        }
    }

    public static void logWithTag(String tag, final String msg) {
        if (UserTracker.isDebug()) {
            Log.e(tag, msg);
        }
    }
}
