package com.dravator.basic.dao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reading dates from text and telling how long ago something was published.
 */
public final class TimeUtils {

    private static final long MINUTE = 60 * 1000L;

    private static final long HOUR = 60 * MINUTE;

    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    /** {@code text} read with {@code pattern}; null when it does not fit. */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** As {@link #parseDate}, but now when the text does not fit, so callers always get a date. */
    public static Date parseDateSafe(String text, String pattern) {
        Date date = parseDate(text, pattern);
        return date != null ? date : new Date();
    }

    /**
     * A publish time ("yyyy-MM-dd HH:mm:ss") as the age lists show: "刚刚" under a minute, then
     * minutes, then hours, and the date from one day on. Unreadable text is returned as it is.
     */
    public static String formatRelativeTime(String publishTime) {
        long millis = DateUtils.toMillis(publishTime);
        if (millis == 0) {
            return publishTime;
        }
        long age = System.currentTimeMillis() - millis;
        if (age < MINUTE) {
            return "刚刚";
        }
        if (age < HOUR) {
            return age / MINUTE + "分钟前";
        }
        if (age < DAY) {
            return age / HOUR + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
