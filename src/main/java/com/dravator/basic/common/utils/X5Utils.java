package com.dravator.basic.common.utils;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

/**
 * State of the X5 web core.
 */
public class X5Utils {

    /** True once the X5 core has been initialised in this process. */
    public static boolean isInitialized(Context context) {
        return QbSdk.isTbsCoreInited();
    }
}
