package com.blankj.utilcode.util;

import android.os.Build;

/** Stand-in for utilcode's RomUtils: which maker's system this is, from the build brand. */
public final class RomUtils {

    private RomUtils() {
    }

    public static boolean isHuawei() {
        return is("huawei");
    }

    public static boolean isXiaomi() {
        return is("xiaomi");
    }

    private static boolean is(String name) {
        return name.equalsIgnoreCase(Build.BRAND) || name.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
