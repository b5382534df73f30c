package com.alipay.alipaysecuritysdk.modules.control;

import android.content.Context;

/** Stand-in for the security SDK's AppContextHolder: the shared context and hooks of the SDK. */
public final class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public Context context;
    public CloudInterceptor controller;
    public ModelInterceptor modelInterceptor;
    public CloudInterceptor cloudInterceptor;

    private AppContextHolder() {
    }

    public static AppContextHolder get() {
        return INSTANCE;
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** The holder, keeping the application context of the first caller that passes one. */
    public static AppContextHolder getInstance(Context context) {
        if (INSTANCE.context == null && context != null) {
            INSTANCE.context = context.getApplicationContext();
        }
        return INSTANCE;
    }
}
