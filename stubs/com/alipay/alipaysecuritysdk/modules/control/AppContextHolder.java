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
}
