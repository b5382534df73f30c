package com.blankj.utilcode.util;

import android.graphics.Color;

/** Stand-in for utilcode's ColorUtils. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** color with its alpha set to alpha (0..255). */
    public static int setAlphaComponent(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }

    /** color with its alpha set to alpha (0..1). */
    public static int setAlphaComponent(int color, float alpha) {
        return (color & 0x00ffffff) | ((int) (alpha * 255.0f + 0.5f) << 24);
    }

    /** "#rrggbb" for color (alpha dropped). */
    public static String int2RgbString(int color) {
        color = color & 0x00ffffff;
        StringBuilder hex = new StringBuilder(Integer.toHexString(color));
        while (hex.length() < 6) {
            hex.insert(0, "0");
        }
        return "#" + hex;
    }

    public static boolean isLightColor(int color) {
        return 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color) >= 127.5;
    }
}
