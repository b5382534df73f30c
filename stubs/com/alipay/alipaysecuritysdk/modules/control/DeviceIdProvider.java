package com.alipay.alipaysecuritysdk.modules.control;

import android.content.Context;
import android.provider.Settings;

/** Stand-in for the security SDK's DeviceIdProvider: the device's Android id ("" if none). */
public final class DeviceIdProvider {

    private DeviceIdProvider() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
