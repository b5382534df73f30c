/*
 * Process-wide holder of the SDK entry point. getInstance creates a ServiceLocator on first use,
 * with double-checked locking on the volatile instance field. reset clears the instance, traceId
 * and ResultCode, so the next getInstance builds a new one. init keeps only the application
 * context, and subclasses provide getService lookup and release.
 */
package com.drabelio.zeta.core;

import android.content.Context;

import com.drabelio.zeta.android.Logger;
import com.drabelio.zeta.android.ResultCode;
import com.drabelio.zeta.android.ServiceLocator;

public abstract class BioSdk {
    public static final String LOG_TAG = "Bio";

    public static volatile BioSdk instance;
    /**
     * Shared by all callers and copied into the result payload as zetaTraceId; reset sets it back
     * to "".
     */
    public static String traceId = "";

    /**
     * get instance.
     *
     * @return instance
     */
    public static BioSdk getInstance() {
        if (instance == null) {
            synchronized (BioSdk.class) {
                if (instance == null) {
                    instance = new ServiceLocator();
                    Logger.logDebug(LOG_TAG, "generate new bioBurrentInstance: " + instance);
                }
            }
        }
        return instance;
    }

    public Context appContext;

    public static void reset() {
        instance = null;
        traceId = "";
        ResultCode.reset();
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity is not held.
        this.appContext = context.getApplicationContext();
    }

    public Context getContext() {
        return appContext;
    }

    public abstract <T extends BaseService> T getService(Class<T> tClass);

    public abstract void release();
}
