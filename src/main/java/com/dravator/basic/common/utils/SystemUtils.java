package com.dravator.basic.common.utils;

import android.os.Build;

/**
 * Device checks.
 */
public class SystemUtils {

    /**
     * The X5 web kernel ships ARM native code only, so it cannot run on a device that offers no
     * ARM ABI.
     */
    public static boolean isX5Unsupported() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("arm")) {
                return false;
            }
        }
        return true;
    }
}
