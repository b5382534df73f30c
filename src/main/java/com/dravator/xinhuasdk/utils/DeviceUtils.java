package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen measures and the soft keyboard: dp to pixels (as float; callers round), the status bar's
 * height, hiding the keyboard.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float d(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Hides the soft keyboard that {@code view} has open. */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }
}
