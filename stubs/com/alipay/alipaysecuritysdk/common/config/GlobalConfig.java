package com.alipay.alipaysecuritysdk.common.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the security SDK's GlobalConfig: switches pushed from its cloud. No cloud config
 * reaches this app, so every switch is unset and each getter answers its default.
 */
public class GlobalConfig {

    /** The raw switch value; null, as no switch is set. */
    public static String getGlobalSwitch(String key) {
        return null;
    }

    /** Field of a JSON switch; the default, as no switch is set. */
    public static Integer getGlobalSwitch(String key, String field, Integer defaultValue) {
        return defaultValue;
    }

    public static int getGlobalSwitchInt(String key, int defaultValue) {
        return defaultValue;
    }

    /** A JSON switch; the parsed default, as no switch is set. */
    public static JSONObject getGlobalSwitchJson(String key, String defaultJson) {
        return JSON.parseObject(defaultJson);
    }
}
