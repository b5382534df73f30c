package cn.lansatec.util;

import android.util.Log;

/**
 * The OCR/face library's log, to logcat. A call without a tag uses {@link #TAG}.
 */
public final class LoggerUtil {

    public static final String TAG = "lansatec";

    private LoggerUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
