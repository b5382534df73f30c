package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

/** Stand-in for utilcode's PermissionUtils. */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** True when the app holds every one of permissions. */
    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (Utils.getApp().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
