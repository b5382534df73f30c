package com.drabelio.zeta.api;

/**
 * Told the response when a verification ends, successfully or not.
 */
public interface ZetaCallback {
    void onResult(ZetaResponse response);
}
