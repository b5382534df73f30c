package com.alipay.alipaysecuritysdk.face;

import com.alipay.alipaysecuritysdk.common.model.InitResultListener;

import java.util.Map;

/**
 * Stand-in for the security SDK's APDID: the device token service. Its native part and server
 * are not present, so there is no token ("") and every token request reports failure.
 */
public class APDID {

    public static String getApdidToken(String appName) {
        return "";
    }

    public static void initToken(String appName, Map<String, String> devInfo, InitResultListener listener) {
        if (listener != null) {
            listener.onResult(Boolean.FALSE, null, "device token service not available");
        }
    }

    public static void updateToken(String appName, Map<String, String> devInfo, InitResultListener listener) {
        initToken(appName, devInfo, listener);
    }
}
