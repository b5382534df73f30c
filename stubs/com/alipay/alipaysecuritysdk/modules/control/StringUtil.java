package com.alipay.alipaysecuritysdk.modules.control;

/** Stand-in for the security SDK's StringUtil. */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** value as text; "" for null. */
    public static String asString(Object value) {
        return value == null ? "" : value.toString();
    }
}
