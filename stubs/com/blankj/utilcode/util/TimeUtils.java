package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Stand-in for utilcode's TimeUtils. */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** The short Chinese week day of date, e.g. "周一". */
    public static String getChineseWeek(Date date) {
        return new SimpleDateFormat("E", Locale.CHINA).format(date);
    }

    /** True when millis falls on today in the local time zone. */
    public static boolean isToday(long millis) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();
        return millis >= start && millis < start + 24L * 60 * 60 * 1000;
    }
}
