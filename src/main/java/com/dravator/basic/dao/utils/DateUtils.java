package com.dravator.basic.dao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time text in the formats the app stores and sends ("yyyy-MM-dd HH:mm:ss" and
 * "yyyy-MM-dd"), in the device's time zone.
 */
public class DateUtils {

    /** The day seen by the last isNewDay call; null before the first. */
    private static String lastDay;

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** Today, as "yyyy-MM-dd". */
    public static String getToday() {
        return formatDate(System.currentTimeMillis());
    }

    /** The day of millis, as "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /** A time given as "yyyy-MM-dd HH:mm:ss" (read as toMillis reads it), as a Date. */
    public static Date parseDate(String dateTime) {
        return new Date(toMillis(dateTime));
    }

    /** The day of date, as "yyyy-MM-dd". */
    public static String formatDate(Date date) {
        return formatDate(date.getTime());
    }

    /** The day of a time given as "yyyy-MM-dd HH:mm:ss" (read as toMillis reads it), as "yyyy-MM-dd". */
    public static String formatDate(String dateTime) {
        return formatDate(toMillis(dateTime));
    }

    /** A video's length in milliseconds, as app.channel.DateUtils.formatDuration writes it ("02:05"). */
    public static String formatDuration(long millis) {
        return app.channel.DateUtils.formatDuration((int) millis);
    }

    /** Whole days from now until a time given as "yyyy-MM-dd HH:mm:ss"; 0 or less once it has come. */
    public static long getRemainingDays(String dateTime) {
        return (toMillis(dateTime) - System.currentTimeMillis()) / (24L * 60 * 60 * 1000);
    }

    /** A programme's start time in millis, as "MM-dd HH:mm". */
    public static String formatStartTime(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** A time given as "yyyy-MM-dd HH:mm:ss" (read as toMillis reads it), written in format. */
    public static String formatDate(String dateTime, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(toMillis(dateTime)));
    }

    /**
     * True when millis falls on another day than the previous call saw; the first call only
     * remembers its day and gives false.
     */
    public static synchronized boolean isNewDay(long millis) {
        String day = formatDate(millis);
        boolean newDay = lastDay != null && !lastDay.equals(day);
        lastDay = day;
        return newDay;
    }

    /**
     * A query suffix that makes a published JSON file's address differ each minute ("?t=" and the
     * minute), so a live page reads the current file rather than a cached one.
     */
    public static String getRequestSuffix() {
        return "?t=" + System.currentTimeMillis() / 60000L;
    }

    /**
     * Milliseconds of a time given as "yyyy-MM-dd HH:mm:ss", or as ISO 8601 in UTC
     * ("yyyy-MM-dd'T'HH:mm:ss'Z'", as token expirations come); 0 when it is empty or neither.
     */
    public static long toMillis(String dateTime) {
        if (dateTime == null || dateTime.isEmpty()) {
            return 0;
        }
        try {
            if (dateTime.endsWith("Z")) {
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                iso.setTimeZone(TimeZone.getTimeZone("UTC"));
                return iso.parse(dateTime).getTime();
            }
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    /** Milliseconds from now until {@code millis}; 0 or less once it has come. */
    public static long timeUntil(long millis) {
        return millis - System.currentTimeMillis();
    }

    /** Milliseconds of a time in the given pattern (as toMillis(String, String)). */
    public static long parseTime(String time, String pattern) {
        return toMillis(time, pattern);
    }

    /** A time in milliseconds shown by its age, as TimeUtils.formatRelativeTime gives it. */
    public static String formatFriendlyTime(long millis, boolean flag) {
        return TimeUtils.formatRelativeTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis)));
    }

    /** Whole seconds from now until {@code startMillis}; 0 or less once it has come. */
    public static long getRemainingSeconds(long startMillis) {
        return (startMillis - System.currentTimeMillis()) / 1000L;
    }

    /** Milliseconds of a time given in seconds or in milliseconds (below 10^12 it is seconds). */
    public static long parseMillis(long time) {
        return time < 1_000_000_000_000L ? time * 1000L : time;
    }

    /**
     * A recording's period as shown: milliseconds (digits only) as app.channel.DateUtils.formatDuration
     * writes them ("02:05"); any other text as it is.
     */
    public static String formatDuration(String period) {
        if (period != null && period.matches("\\d{1,9}")) {
            return app.channel.DateUtils.formatDuration(Integer.parseInt(period));
        }
        return period;
    }

    /** Milliseconds of a time in the given pattern; 0 when it is empty or does not match. */
    public static long toMillis(String dateTime, String pattern) {
        if (dateTime == null || dateTime.isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // The names the lists and comment rows use to show a time. A time ("yyyy-MM-dd HH:mm:ss") is
    // shown by its age as TimeUtils.formatRelativeTime gives it; the flags some callers pass pick
    // display variants of other sites and change nothing here.
    public static String formatTime(String time) { return TimeUtils.formatRelativeTime(time); }
    public static String formatTime(String time, boolean flag) { return TimeUtils.formatRelativeTime(time); }
    public static String formatTime(String time, boolean flag, boolean flag2) { return TimeUtils.formatRelativeTime(time); }
    public static String formatPublishTime(String time) { return TimeUtils.formatRelativeTime(time); }
    public static String formatPublishTime(String time, boolean flag, boolean flag2) { return TimeUtils.formatRelativeTime(time); }
    public static String formatPublishDate(String time, boolean flag) { return TimeUtils.formatRelativeTime(time); }
    public static String formatDateTime(String time) { return TimeUtils.formatRelativeTime(time); }
    public static String formatDateTime(String time, boolean flag) { return TimeUtils.formatRelativeTime(time); }
    public static String formatDateTime(String time, boolean flag, boolean flag2) { return TimeUtils.formatRelativeTime(time); }
    public static String formatDate(String time, boolean flag) { return TimeUtils.formatRelativeTime(time); }
    public static String formatCommentTime(String time) { return TimeUtils.formatRelativeTime(time); }
    public static String formatCommentTime(String time, boolean flag) { return TimeUtils.formatRelativeTime(time); }
    public static String formatCompactTime(String time) { return TimeUtils.formatRelativeTime(time); }
    public static String formatDateShort(String time) { return TimeUtils.formatRelativeTime(time); }
    public static String formatTimeAgo(String time) { return TimeUtils.formatRelativeTime(time); }
    public static String formatRelative(String time) { return TimeUtils.formatRelativeTime(time); }

    /** A time written in format, as formatDate(String, String). */
    public static String formatTime(String time, String format) { return formatDate(time, format); }
    public static String formatPattern(String time, String format) { return formatDate(time, format); }

    /** True when the time falls in the current year. */
    public static boolean isThisYear(String time) {
        java.util.Calendar then = java.util.Calendar.getInstance();
        then.setTimeInMillis(toMillis(time));
        return then.get(java.util.Calendar.YEAR) == java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }
}
