package com.alipay.alipaysecuritysdk.modules.control;

/** Stand-in for the security SDK's SecurityModule: a module and its state (0 when usable). */
public interface SecurityModule {

    int status();
}
