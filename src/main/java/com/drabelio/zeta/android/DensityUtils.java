package com.drabelio.zeta.android;

import android.content.Context;

/**
 * Converts dp to pixels with the screen density.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
