package com.alibaba.android.arouter.utils;

/** Stand-in for ARouter's TextUtils helper. */
public class TextUtils {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
