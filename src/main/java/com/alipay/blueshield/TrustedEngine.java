/*
 * Represents one named native engine instance: invoke forwards a method call to it by name, and
 * release marks the handle unusable. Every invoke, whether it succeeds or fails, logs its
 * duration, return code and method name through the rate-limited logger.
 */
package com.alipay.blueshield;

import com.alipay.alipaysecuritysdk.modules.control.SteeLogger;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeBridge;

import java.util.HashMap;

public class TrustedEngine implements ITrustedEngineModule.ITrustedEngine {
    public static final int BASE_ARGC = 3;
    public String mVmName;
    /**
     * Set only by release, which destroyEngine calls before the native destroy; once it is true,
     * invoke throws TrustedException 15 without reaching the native side.
     */
    public boolean isRelease;

    public TrustedEngine(String vmName) {
        this.mVmName = vmName;
        this.isRelease = false;
    }

    public String getSteeName() {
        return this.mVmName;
    }

    @Override // com.alipay.blueshield.ITrustedEngineModule.ITrustedEngine
    public <T> T invoke(String methodName, Class returnType, Object... args) {
        if (this.isRelease) {
            throw new TrustedException(15, "Stee instance already destory!");
        }
        long startTime = System.currentTimeMillis();
        int errorCode = 0;
        T t;
        try {
            try {
                // native arguments: vm name, method name, return type name, then the caller's arguments
                Object[] nativeArgs = (args == null || args.length == 0) ? new Object[BASE_ARGC] : new Object[BASE_ARGC + args.length];
                // Example: two caller arguments give a 5-slot array, and arraycopy moves
                // args[0..1] into slots 3..4; with null or empty args only the three fixed slots
                // exist.
                if (nativeArgs.length > BASE_ARGC) {
                    System.arraycopy(args, 0, nativeArgs, BASE_ARGC, nativeArgs.length - BASE_ARGC);
                }
                nativeArgs[0] = this.mVmName;
                nativeArgs[1] = methodName;
                // A null returnType throws NullPointerException here; the outer catch logs it with
                // stee_rtv 0 and rethrows it.
                nativeArgs[2] = returnType.getName();
                int eventId = 1064552515;
                // The cast to T is unchecked, so a mismatched native result fails only where the
                // caller assigns it.
                t = (T) EdgeNativeBridge.scpInvokeEvent(eventId, nativeArgs);
            } catch (EdgeException e) {
                e.printStackTrace();
                errorCode = e.getErrorCode();
                // The native code is saved in errorCode before wrapping, so the outer catch logs
                // that code instead of 0.
                throw new TrustedException(e.getErrorCode(), e.getMessage());
            }
        } catch (Throwable throwable) {
            long endTime = System.currentTimeMillis();
            HashMap logParams = new HashMap();
            logParams.put("stee_use_time", String.valueOf(endTime - startTime));
            logParams.put("stee_rtv", String.valueOf(errorCode));
            logParams.put("stee_invoke_name", methodName);
            SteeLogger.logWithLimit("stee", "generic_invoke", logParams);
            throw throwable;
        }
        long endTime = System.currentTimeMillis();
        HashMap logParams = new HashMap();
        logParams.put("stee_use_time", String.valueOf(endTime - startTime));
        logParams.put("stee_rtv", "0");
        logParams.put("stee_invoke_name", methodName);
        SteeLogger.logWithLimit("stee", "generic_invoke", logParams);
        return t;
    }

    public void release() {
        this.isRelease = true;
    }
}
