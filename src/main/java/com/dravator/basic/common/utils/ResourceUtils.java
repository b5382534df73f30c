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

    /** The app's logo: the icon resource of the application. */
    public static int getLogo(Context context) {
        return context.getApplicationInfo().icon;
    }

    /** Whether color is light (luminance above one half), so dark icons suit it. */
    public static boolean isLightColor(int color) {
        return Color.luminance(color) > 0.5f;
    }

    /** The id of the drawable resource {@code name} of this app, 0 when there is none. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The app's launcher icon (its application info's icon). */
    public static int getAppIcon(Context context) {
        return context.getApplicationInfo().icon;
    }

    /** The id of the mipmap resource {@code name} of this app, 0 when there is none. */
    public static int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    /** The drawable resource {@code name} (a drawable, else a mipmap) of this app, null when there is none. */
    /** The drawable resource named name (as getDrawableByName). */
    public static android.graphics.drawable.Drawable loadDrawable(Context context, String name) {
        return getDrawableByName(context, name);
    }

    public static android.graphics.drawable.Drawable getDrawableByName(Context context, String name) {
        int id = getDrawableId(context, name);
        if (id == 0) {
            id = getMipmapId(context, name);
        }
        return id == 0 ? null : getDrawable(context, id);
    }

    /** The drawable resource id, themed for context. */
    public static android.graphics.drawable.Drawable getDrawable(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }

    /** The drawable resource named {@code name}, themed for context; null when there is none. */
    public static android.graphics.drawable.Drawable getDrawable(Context context, String name) {
        int id = getDrawableId(context, name);
        return id == 0 ? null : getDrawable(context, id);
    }

    /** The resource id of the app's logo (its launcher icon), as the share posters print it. */
    public static int getLogoResId(Context context) {
        return context.getApplicationInfo().icon;
    }

    /** The logo printed on shared pages: the app's logo. */
    public static int getDefaultShareLogoRes(android.app.Activity activity) {
        return getLogoResId(activity);
    }

    /** The logo in the middle of share QR codes: the app's logo. */
    public static int getDefaultQrLogoRes(android.app.Activity activity) {
        return getLogoResId(activity);
    }

    /** The image resource {@code name}: a drawable, 0 when there is none. */
    public static int getResourceId(Context context, String name) {
        return getDrawableId(context, name);
    }

    /**
     * A rounded rectangle filled with {@code fillColor} and outlined {@code strokeWidth} pixels
     * wide in {@code strokeColor} (no outline when the width is 0); corners of {@code radius} pixels.
     */
    public static android.graphics.drawable.GradientDrawable createShapeDrawable(int strokeWidth, int strokeColor, int fillColor, int radius) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** A gradient from {@code startColor} to {@code endColor} running in {@code orientation}. */
    public static android.graphics.drawable.GradientDrawable createGradientDrawable(android.graphics.drawable.GradientDrawable.Orientation orientation, int startColor, int endColor) {
        return new android.graphics.drawable.GradientDrawable(orientation, new int[]{startColor, endColor});
    }

    /** The same outlined rounded rectangle as createShapeDrawable, as the channel rows name it. */
    public static android.graphics.drawable.GradientDrawable createBorderDrawable(int strokeWidth, int strokeColor, int fillColor, int radius) {
        return createShapeDrawable(strokeWidth, strokeColor, fillColor, radius);
    }
}
