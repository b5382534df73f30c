package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/**
 * Stand-in for ARouter's IProvider: a service the router creates once per class, calls
 * {@link #init(Context)} on, and hands out from {@code navigation(...)}.
 */
public interface IProvider {

    /** Called once, with the application context, before the service is first handed out. */
    void init(Context context);
}
