/*
 * Fetches a string value for a key through a single native call and wraps it with error logging
 * and sampled reporting, in the same shape as the crypto module. initialize reads the store switch
 * from global config, and that switch is only echoed into the reports.
 */
package com.alipay.blueshield;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.modules.control.ApLogger;
import com.alipay.alipaysecuritysdk.modules.control.ResultReporter;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeBridge;

import java.util.HashMap;

public class StaticStoreModule implements IStaticStoreModule {
    public Context context;
    /**
     * Stays 0 until initialize parses the config value, and is set back to 0 if parsing fails.
     */
    public int storeSwitch = 0;

    private String doTrustedStaticStore(String key, String extra) {
        // EdgeException is neither logged nor rethrown here; getCustomData catches it. The cast to
        // String means a native result of another type throws ClassCastException, which goes
        // uncaught.
        return (String) EdgeNativeBridge.scpInvokeEvent(-924719318, new Object[]{key, extra});
    }

    @Override // com.alipay.blueshield.IStaticStoreModule
    public int finitialize() {
        return 0;
    }

    @Override // com.alipay.blueshield.IStaticStoreModule
    public String getCustomData(String key, String extra) {
        long currentTimeMillis = System.currentTimeMillis();
        String result;
        int errorCode;
        try {
            result = doTrustedStaticStore(key, extra);
            errorCode = 0;
        } catch (EdgeException e) {
            errorCode = e.getErrorCode();
            ApLogger.error("SEC_SDK-ttm", "\u9759\u6001\u5b58\u50a8\u83b7\u53d6\u5931\u8d25\uff1a" + e.getErrorCode());
            // Failures return null, just as a null native result does with error code 0.
            result = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (TrustedTerminalUtils.shouldSample(errorCode)) {
            HashMap<String, String> logMap = new HashMap<>();
            logMap.put("cost", String.valueOf(currentTimeMillis2 - currentTimeMillis));
            logMap.put("error", String.valueOf(errorCode));
            logMap.put("switch", String.valueOf(this.storeSwitch));
            ResultReporter.report("StaticStoreModule", "getCustomData", "0", logMap);
        }
        return result;
    }

    @Override // com.alipay.blueshield.IStaticStoreModule
    public int initialize(Context context) {
        this.context = context;
        String globalSwitch = GlobalConfig.getGlobalSwitch("edge_security_guard_store_switch");
        try {
            this.storeSwitch = Integer.parseInt(globalSwitch);
            return 0;
        } catch (Throwable e) {
            this.storeSwitch = 0;
            return 0;
        }
    }
}
