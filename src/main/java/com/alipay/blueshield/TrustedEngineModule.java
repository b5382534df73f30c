/*
 * Manages the lifecycle of native engine instances: initialize runs a one-time native setup and
 * caches its code, createEngine loads a bundled asset and asks the native side to build a uniquely
 * named instance, and destroyEngine tears one down. createEngine refuses to proceed while the
 * cached code is non-zero, so a failed setup blocks all creation. Each step logs its duration and
 * result code through the rate-limited logger under its own event name.
 */
package com.alipay.blueshield;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.alipaysecuritysdk.modules.control.AssetLoader;
import com.alipay.alipaysecuritysdk.modules.control.SteeLogger;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeBridge;

import java.util.HashMap;
import java.util.UUID;

public class TrustedEngineModule implements ITrustedEngineModule {
    public static final boolean DEBUG = true;
    public static final int DEFAULT_HEAP = 1048576;
    public static final Object LOCK = new Object();
    /**
     * Result of the native setup; it starts at 0, so createEngine proceeds even if initialize was
     * never called.
     */
    public int code;
    /**
     * Becomes true only after the setup call returns or throws EdgeException; later initialize
     * calls then return the cached code without retrying.
     */
    public boolean isInit;

    public TrustedEngineModule() {
        this.isInit = false;
        this.code = 0;
    }

    @Override // com.alipay.blueshield.ITrustedEngineModule
    public ITrustedEngineModule.ITrustedEngine createEngine(Context context, String name, String config) {
        // Uses DEFAULT_HEAP as the heap size passed to the native instance.
        return createEngine(context, name, config, DEFAULT_HEAP);
    }

    @Override // com.alipay.blueshield.ITrustedEngineModule
    public boolean destroyEngine(ITrustedEngineModule.ITrustedEngine engine) {
        long startTime = System.currentTimeMillis();
        // Null engines, other implementations and engines with an empty name return false with no
        // native call and no log.
        if (engine != null && (engine instanceof TrustedEngine)) {
            TrustedEngine trustedEngine = (TrustedEngine) engine;
            if (!TextUtils.isEmpty(trustedEngine.getSteeName())) {
                // The handle is released before the native destroy, so it rejects further invoke
                // calls even if destruction fails.
                trustedEngine.release();
                int result;
                try {
                    result = ((Integer) EdgeNativeBridge.scpInvokeEvent(985439871, new Object[]{trustedEngine.getSteeName()})).intValue();
                } catch (EdgeException e) {
                    e.printStackTrace();
                    int errorCode = e.getErrorCode();
                    long endTime = System.currentTimeMillis();
                    HashMap logParams = new HashMap();
                    logParams.put("stee_use_time", String.valueOf(endTime - startTime));
                    logParams.put("stee_rtv", String.valueOf(errorCode));
                    SteeLogger.logWithLimit("stee", "generic_destory", logParams);
                    // An EdgeException yields false after its code is logged, rather than
                    // propagating.
                    return false;
                } catch (Throwable throwable) {
                    long endTime = System.currentTimeMillis();
                    HashMap logParams = new HashMap();
                    logParams.put("stee_use_time", String.valueOf(endTime - startTime));
                    // Other failures are logged with stee_rtv "0" and rethrown to the caller.
                    logParams.put("stee_rtv", "0");
                    SteeLogger.logWithLimit("stee", "generic_destory", logParams);
                    throw throwable;
                }
                long endTime = System.currentTimeMillis();
                HashMap logParams = new HashMap();
                logParams.put("stee_use_time", String.valueOf(endTime - startTime));
                logParams.put("stee_rtv", String.valueOf(result));
                SteeLogger.logWithLimit("stee", "generic_destory", logParams);
                // Only a native result of 0 counts as destroyed.
                return result == 0;
            }
        }
        return false;
    }

    @Override // com.alipay.blueshield.ITrustedEngineModule
    public int finitialize() {
        return 0;
    }

    @Override // com.alipay.blueshield.ITrustedEngineModule
    public int initialize(Context context) {
        if (this.isInit) {
            return this.code;
        }
        long startTime = System.currentTimeMillis();
        try {
            // A non-zero value here, including an EdgeException code, stays cached and makes every
            // later createEngine fail with 14.
            this.code = ((Integer) EdgeNativeBridge.scpInvokeEvent(738741377, new Object[0])).intValue();
        } catch (EdgeException e) {
            e.printStackTrace();
            this.code = e.getErrorCode();
        } finally {
            long endTime = System.currentTimeMillis();
            HashMap logParams = new HashMap();
            logParams.put("stee_use_time", String.valueOf(endTime - startTime));
            logParams.put("stee_rtv", String.valueOf(this.code));
            SteeLogger.logWithLimit("stee", "generic_init", logParams);
        }
        this.isInit = true;
        return this.code;
    }

    @Override // com.alipay.blueshield.ITrustedEngineModule
    public ITrustedEngineModule.ITrustedEngine createEngine(Context context, String name, String config, int heapSize) {
        ITrustedEngineModule.ITrustedEngine trustedEngine;
        int result;
        long startTime = System.currentTimeMillis();
        int initCode = this.code;
        // Example: if initialize cached 3, result becomes 14 and the method throws without reading
        // the asset.
        if (initCode != 0) {
            result = 14;
            trustedEngine = null;
        } else {
            byte[] readAsset = AssetLoader.readAsset(context, "otpTA.bin");
            if (readAsset == null) {
                result = 16;
                trustedEngine = null;
            } else {
                // A random UUID makes each instance name unique; TrustedEngine carries this name
                // into every invoke and into destroyEngine.
                String steeName = "stee_" + UUID.randomUUID().toString();
                try {
                    // Passes the name, the asset bytes and the heap size; a return of 0 means the
                    // instance now exists.
                    result = ((Integer) EdgeNativeBridge.scpInvokeEvent(2094307553, new Object[]{steeName, readAsset, Integer.valueOf(heapSize)})).intValue();
                    if (result == 0) {
                        trustedEngine = new TrustedEngine(steeName);
                    } else {
                        trustedEngine = null;
                    }
                } catch (EdgeException e) {
                    // If the EdgeException reports code 0, result stays 0 with no engine, and the
                    // method returns null instead of throwing.
                    result = e.getErrorCode();
                    trustedEngine = null;
                }
            }
        }
        long endTime = System.currentTimeMillis();
        HashMap logParams = new HashMap();
        logParams.put("stee_use_time", String.valueOf(endTime - startTime));
        logParams.put("stee_rtv", String.valueOf(result));
        SteeLogger.logWithLimit("stee", "generic_create_inst", logParams);
        // Every non-zero result, whether 14, 16 or a native code, is thrown as a TrustedException
        // after it is logged.
        if (result != 0) {
            throw new TrustedException(result, "Create stee instance failed!");
        }
        return trustedEngine;
    }
}
