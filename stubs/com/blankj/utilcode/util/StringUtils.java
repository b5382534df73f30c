package com.blankj.utilcode.util;

/** Stand-in for utilcode's StringUtils. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Equal content, or both null. */
    public static boolean equals(CharSequence s1, CharSequence s2) {
        if (s1 == s2) {
            return true;
        }
        if (s1 == null || s2 == null || s1.length() != s2.length()) {
            return false;
        }
        return s1.toString().contentEquals(s2);
    }

    /**
     * An unknown id throws here; utilcode returns an empty array.
     */
    public static String[] getStringArray(int id) {
        return Utils.getApp().getResources().getStringArray(id);
    }
}
