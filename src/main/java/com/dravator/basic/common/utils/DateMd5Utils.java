/*
 * Hashes a key together with timestamp-derived text through Md5Utils.md5.
 */
package com.dravator.basic.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateMd5Utils {

    public static String md5OfDate(long timeStamp, String keyValue) {
        Date date = new Date(timeStamp);
        // Formats in the default time zone, so one timestamp can give a different day, and a
        // different hash, on devices in other zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return Md5Utils.md5(keyValue + sdf.format(date));
    }


    public static String md5WithTimestamp(long timeStamp, String keyValue) {
        return Md5Utils.md5(keyValue + md5OfDate(timeStamp, keyValue) + timeStamp);
    }

}
