/*
 * Debounces clicks with shared static state: isFastClick compares against the last accepted click
 * time, and isFastClickById also tracks the last id.
 */
package com.dravator.basic.common.utils;

public class FastClickUtils {
    public static long lastClickTime;
    public static int lastClickId;

    public static void resetLastClickTime() {
        lastClickTime = 0;
    }

    /**
     * 判断是否快速连续点击。连续点击时间间隔在1s内
     *
     * @return true:快速点击
     */
    public synchronized static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        DebugLog.debug("space_time " + (currentTime - lastClickTime));
        // Only a click more than 1000 ms after the last accepted one moves lastClickTime, so rapid
        // taps keep counting from the first.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            return false;
        }
        return true;
    }

    public synchronized static boolean isFastClickById(int id) {
        boolean isFast = isFastClick();
        // A new id returns false and becomes lastClickId, even though isFastClick has already run
        // and may have updated the time.
        if (id == lastClickId) {
            return isFast;
        }
        lastClickId = id;
        return false;
    }
}
