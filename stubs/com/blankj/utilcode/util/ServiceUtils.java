package com.blankj.utilcode.util;

import android.content.Intent;
import android.content.ServiceConnection;

/** Stand-in for utilcode's ServiceUtils. */
public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static void bindService(Intent intent, ServiceConnection conn, int flags) {
        Utils.getApp().bindService(intent, conn, flags);
    }
}
