/*
 * Reads and writes one boolean, stored in SpCache under "night_mode". Storing only saves the
 * choice and does not switch the app's mode.
 */
package nightmode;

import android.content.Context;

import com.dravator.basic.common.utils.SpCache;

/**
 * Keeps the user's night-mode choice across starts.
 */
public class NightModeStore {

    private static final String KEY_NIGHT_MODE = "night_mode";

    public static boolean isNightMode(Context context) {
        return SpCache.getBoolean(context, KEY_NIGHT_MODE);
    }

    public static void setNightMode(Context context, boolean nightMode) {
        SpCache.putBoolean2(context, KEY_NIGHT_MODE, nightMode);
    }
}
