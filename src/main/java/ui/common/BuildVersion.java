/*
 * Reports whether the device runs API level 29 (Android 10) or newer.
 */
package ui.common;

import android.os.Build;

public class BuildVersion {
    public static boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
