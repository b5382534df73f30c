package com.blankj.utilcode.util;

/** Stand-in for utilcode's ConvertUtils: dp and pixel conversions. */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        return SizeUtils.dp2px(dpValue);
    }

    public static int px2dp(float pxValue) {
        return SizeUtils.px2dp(pxValue);
    }
}
