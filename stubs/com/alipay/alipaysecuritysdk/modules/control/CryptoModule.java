package com.alipay.alipaysecuritysdk.modules.control;

/**
 * Stand-in for the security SDK's CryptoModule (cryptography). Its native library is not present here, so the
 * module is never usable: {@link #status()} is not 0.
 */
public class CryptoModule implements CryptoEngine {

    /** Status of a module whose native library is not loaded. */
    public static final int STATUS_NOT_LOADED = 10;

    @Override
    public int status() {
        return STATUS_NOT_LOADED;
    }
}
