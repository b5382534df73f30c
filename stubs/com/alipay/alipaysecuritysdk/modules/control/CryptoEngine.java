package com.alipay.alipaysecuritysdk.modules.control;

/** Stand-in for the security SDK's CryptoEngine: a security module that does cryptography. */
public interface CryptoEngine extends SecurityModule {
}
