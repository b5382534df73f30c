/*
 * Keeps one IWXAPI handle in a static field behind a singleton whose nested holder class creates
 * the instance on the first getInstance call.
 */
package com.dravator.basic.common.utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxApiHolder {
    public static IWXAPI api;

    public static WxApiHolder getInstance() {
        return WxApiHolder.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public final static WxApiHolder instance = new WxApiHolder();

        public static WxApiHolder getInstance() {
            return instance;
        }
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Writes the static field, so every instance shares the value, and getApi returns null until
     * this runs.
     */
    public void setApi(IWXAPI api) {
        WxApiHolder.api = api;
    }
}
