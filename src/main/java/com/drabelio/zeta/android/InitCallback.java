package com.drabelio.zeta.android;

/**
 * Outcome of ConfigManager.init: the session starts on onSuccess; the two errors are reported to
 * the caller of the SDK.
 */
public interface InitCallback {
    void onSuccess();

    void onConfigError(String hint);

    void onInitError(String errorMessage);
}
