/*
 * Process-wide store of named timestamps, reached through getInstance. The holder class creates
 * the single instance on first use, and markTime overwrites any earlier time under the same key.
 */
package com.drabelio.zeta.android;

import java.util.HashMap;

public class TimeTracker {

    public HashMap<String, Long> timestamps = new HashMap<>();

    public static TimeTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 记录时间点
     */
    public void markTime(String key) {
        timestamps.put(key, System.currentTimeMillis());
    }

    /**
     * 已经启动了多少毫秒
     */
    public long getElapsed(String key) {
        // An unknown key gives -1; otherwise the result is the milliseconds since the last
        // markTime for that key.
        if (this.timestamps.get(key) == null) {
            return -1;
        }

        return System.currentTimeMillis() - this.timestamps.get(key);
    }

    public static abstract class InstanceHolder {
        public final static TimeTracker INSTANCE = new TimeTracker();
    }
}
