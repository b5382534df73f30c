/*
 * Classifies the device's active network by asking the ConnectivityManager for its capabilities
 * and checking the transport; both availability checks reduce to whether that class is anything
 * but NONE.
 */
package com.dravator.basic.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * What network the device is on right now: none, Wi-Fi, mobile data or another kind.
 */
public final class NetWorkUtil {

    public enum NetType {
        NONE,
        WIFI,
        MOBILE,
        OTHER
    }

    private NetWorkUtil() {
    }

    public static NetType getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, or no capabilities for the active network, reads as NONE.
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return NetType.NONE;
        }
        // Checked before cellular, so a network carrying both transports counts as WIFI.
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetType.WIFI;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetType.MOBILE;
        }
        return NetType.OTHER;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetType(context) != NetType.NONE;
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
