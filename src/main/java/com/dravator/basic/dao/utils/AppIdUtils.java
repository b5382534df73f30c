package com.dravator.basic.dao.utils;

import app.utils.DeviceUtils2;

/**
 * The id this app install sends as its app/device id in recommendation and service requests: the
 * device id that DeviceUtils2 derives.
 */
public class AppIdUtils {

    public static String getAppId() {
        return DeviceUtils2.getDeviceId();
    }
}
