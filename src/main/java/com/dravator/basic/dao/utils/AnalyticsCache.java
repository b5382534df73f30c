/*
 * Limits reporting for each channelId and keyId pair to once per calendar day. It keeps the last
 * report time, in milliseconds as text, in a disk cache, and shouldReport stamps the current time
 * whenever it returns true.
 */
package com.dravator.basic.dao.utils;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;

public class AnalyticsCache {

    /**
     * 首次或上次记录时间无效时记录当前时间并返回 true；上次记录时间满足 TimeUtils.h 时返回 false
     */
    public static boolean shouldReport(String channelId, String keyId) {

        CacheDiskUtils aCache = CacheDiskUtils.getInstance("AnalyticsCacheUtils");
        String cacheKey = channelId + keyId;
        String lastTimeStr = aCache.getString(cacheKey);

        if (lastTimeStr == null || lastTimeStr.isEmpty() || lastTimeStr.equals("0")){
            saveTimestamp(aCache, cacheKey);
            return true;
        }

        // Unparsable text gives 0, so a corrupt entry is treated like a missing one and
        // overwritten.
        long lastTime = parseTimestamp(lastTimeStr);

        if (lastTime == 0) {
            saveTimestamp(aCache, cacheKey);
            return true;
        }

        // A stamp made this morning makes later calls today return false; the first call after
        // midnight restamps and returns true.
        if (TimeUtils.isToday(lastTime)) {
            return false;
        }else {
            saveTimestamp(aCache, cacheKey);
            return true;
        }

    }

    public static long parseTimestamp(String timestampStr) {
        try {
            return Long.parseLong(timestampStr);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    public static void saveTimestamp(CacheDiskUtils cache, String key) {
        long currentTime = new Date().getTime();
        cache.put(key, currentTime + "");
    }


    /**
     * Clears every pair, so the next call for each pair returns true.
     */
    public static void clearAnalyticsCache() {
        CacheDiskUtils aCache = CacheDiskUtils.getInstance("AnalyticsCacheUtils");
        aCache.clear();

    }

}
