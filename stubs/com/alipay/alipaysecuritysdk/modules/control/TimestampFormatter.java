package com.alipay.alipaysecuritysdk.modules.control;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the security SDK's TimestampFormatter: "yyyy-MM-dd HH:mm:ss:SSS" local time. */
public final class TimestampFormatter {

    private TimestampFormatter() {
    }

    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US).format(new Date(millis));
    }
}
