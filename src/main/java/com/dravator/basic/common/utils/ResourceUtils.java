package com.dravator.basic.common.utils;

import android.graphics.Color;

/**
 * Colour and resource helpers.
 */
public class ResourceUtils {

    /**
     * Parses a colour string such as "#RRGGBB" or "#AARRGGBB". Theme configs may hold an empty or
     * malformed value: that gives 0 (transparent) instead of an exception.
     */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return 0;
        }
    }
}
