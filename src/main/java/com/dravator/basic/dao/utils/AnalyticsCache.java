package com.dravator.basic.dao.utils;

import com.blankj.utilcode.util.f_2;
import com.blankj.utilcode.util.i0_2;

import java.util.Date;

/**
 * Throttles reports per channel and key using timestamps kept in the AnalyticsCacheUtils cache.
 */
public class AnalyticsCache {

    /**
     * 首次或上次记录时间无效时记录当前时间并返回 true；上次记录时间满足 i0_2.h 时返回 false
     */
    public static boolean shouldReport(String channelId, String keyId) {

        f_2 aCache = f_2.d("AnalyticsCacheUtils");
        // The parts are joined without a separator, so ("a","bc") and ("ab","c") share one entry.
        String cacheKey = channelId + keyId;
        String lastTimeStr = aCache.f(cacheKey);

        if (lastTimeStr == null || lastTimeStr.isEmpty() || lastTimeStr.equals("0")){
            saveTimestamp(aCache, cacheKey);
            return true;
        }

        long lastTime = parseTimestamp(lastTimeStr);

        // Unparsable text arrives here as 0 and is treated like a missing record.
        if (lastTime == 0) {
            saveTimestamp(aCache, cacheKey);
            return true;
        }

        if (i0_2.h(lastTime)) {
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


    public static void saveTimestamp(f_2 cache, String key) {
        // Stored as epoch milliseconds in decimal text, which is the form parseTimestamp reads
        // back.
        long currentTime = new Date().getTime();
        cache.h(key, currentTime + "");
    }


    public static void clearAnalyticsCache() {
        f_2 aCache = f_2.d("AnalyticsCacheUtils");
        aCache.a();

    }

}
