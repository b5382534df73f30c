package com.dravator.basic.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures: dp to whole pixels (by the system display metrics) and the screen's size.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
