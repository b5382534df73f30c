package com.alipay.alipaysecuritysdk.modules.control;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.model.DynamicModel;

/** Stand-in for the security SDK's ModelInterceptor: may veto a command (non-zero result). */
public interface ModelInterceptor {

    int intercept(Context context, DynamicModel model);
}
