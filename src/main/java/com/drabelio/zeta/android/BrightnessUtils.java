/*
 * getBrightness reads the system setting, giving 0 when it is absent; setBrightness overrides only
 * this window's brightness, mapping 0-255 onto the window's 0-1 scale.
 */
package com.drabelio.zeta.android;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/** Reads the system screen brightness and sets a screen's own brightness (0-255). */
public class BrightnessUtils {

    public static int getBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Clamped first: 300 gives 1.0, 128 gives about 0.502.
        params.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(params);
    }
}
