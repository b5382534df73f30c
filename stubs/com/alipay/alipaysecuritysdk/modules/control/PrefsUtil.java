package com.alipay.alipaysecuritysdk.modules.control;

import android.content.Context;

import java.util.Map;

/** Stand-in for the security SDK's PrefsUtil: reads a SharedPreferences file whole. */
public final class PrefsUtil {

    private PrefsUtil() {
    }

    /** Every entry of the preferences file spName. */
    public static Map<String, ?> getMap(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getAll();
    }
}
