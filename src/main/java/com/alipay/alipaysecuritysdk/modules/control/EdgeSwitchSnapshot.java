/*
 * Reads a fixed list of edge and dtx global switch keys on every call and returns one JSON object
 * mapping each key to its current value as a string.
 */
package com.alipay.alipaysecuritysdk.modules.control;

import com.alibaba.fastjson.JSON;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the current values of edge-related global switches as JSON.
 */
public final class EdgeSwitchSnapshot {

    public static String getSwitchesJson() {
        String[] keys = {
                "edge_detect_use_dvm",
                "edge_device_color_native",
                "edge_device_color_degrade",
                "edge_vlc_multi_key_switch",
                "edge_multi_lua_switch",
                "edge_auto_lua_switch",
                "edge_lua_async_call",
                "edge_vlc_op_distinct_call",
                "edge_lua_uplog",
                "dtx_service_sdk_switch",
                "dtx_service_degrade_switch",
                "edge_cache_enable_new",
                "edge_lua_collect_atomic_data",
                "edge_lua_native_switch",
                "edge_storage_switch",
                "edge_storage_max_limit",
                "edge_buleshield_sign_switch",
                "edge_buleshield_si_pkg_name",
                "edge_buleshield_si_pkg_hash"
        };
        // A HashMap keeps no order, so the key order in the output JSON is not fixed. Each value
        // goes through StringUtil.asString before serialization.
        Map<String, String> values = new HashMap<>();
        for (String key : keys) {
            values.put(key, StringUtil.asString(GlobalConfig.getGlobalSwitch(key)));
        }
        return JSON.toJSONString(values);
    }
}
