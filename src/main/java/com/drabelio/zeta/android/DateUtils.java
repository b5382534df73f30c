/*
 * Formats the current moment in the Asia/Shanghai time zone, whatever the device zone is.
 */
package com.drabelio.zeta.android;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Gives twelve digits, two each for year, month, day, hour, minute and second.
     */
    public static String currentTimestamp() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
        sdf.setTimeZone(cal.getTimeZone());
        Date d = cal.getTime();
        return sdf.format(d);
    }

    /**
     * format must be a valid SimpleDateFormat pattern, or the constructor throws
     * IllegalArgumentException.
     */
    public static String formatShanghaiTime(String format) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(cal.getTimeZone());
        Date d = cal.getTime();
        return sdf.format(d);
    }
}
