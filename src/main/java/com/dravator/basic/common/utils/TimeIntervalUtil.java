/*
 * Measures intervals with one shared timestamp: each logElapsedTime reports the time since the
 * previous mark or log, then starts a new interval.
 */
package com.dravator.basic.common.utils;

public class TimeIntervalUtil {
    public static long lastTimeMillis;

    public static void markStartTime() {
        lastTimeMillis = System.currentTimeMillis();
    }

    public static void logElapsedTime(String message) {
        DebugLog.error("TimeIntervalUtil log: " + message + "-耗时：" + (System.currentTimeMillis() - lastTimeMillis) + "ms");
        lastTimeMillis = System.currentTimeMillis();
    }
}
