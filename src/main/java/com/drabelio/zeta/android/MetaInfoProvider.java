package com.drabelio.zeta.android;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device and SDK description sent with each session's start event and result.
 */
public class MetaInfoProvider {

    public static String getMetaInfo() {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", SystemInfo.getOsVersion());
            meta.put("sdkVersion", SdkInfo.VERSION_NAME);
        } catch (JSONException e) {
            Logger.logError(e);
        }
        return meta.toString();
    }
}
