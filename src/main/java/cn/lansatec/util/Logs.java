package cn.lansatec.util;

import android.util.Log;

/**
 * Warning and error logging of the card workers, to the Android log.
 */
public final class Logs {

    private Logs() {
    }

    public static void W(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void E(String tag, String msg) {
        Log.e(tag, msg);
    }
}
