package com.dravator.basic.common.utils;

import android.content.Context;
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

    /** The id of the drawable resource {@code name} of this app, 0 when there is none. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The id of the mipmap resource {@code name} of this app, 0 when there is none. */
    public static int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    /** The image resource {@code name}: a drawable, 0 when there is none. */
    public static int getResourceId(Context context, String name) {
        return getDrawableId(context, name);
    }
}
