package com.alipay.edge.impl;

import com.alipay.edge.face.EdgeException;

/**
 * Stand-in for the Alipay edge SDK's EdgeNativeBridge, the entry into its native security
 * library. That library is not present here, so every event fails with an EdgeException and no
 * trusted engine, key store or signature is ever available.
 */
public class EdgeNativeBridge {

    /** Error code of a call whose native library is not loaded. */
    public static final int ERROR_NATIVE_NOT_LOADED = 10;

    public static Object scpInvokeEvent(int eventId, Object... args) {
        throw new EdgeException(ERROR_NATIVE_NOT_LOADED, "edge native library not loaded (event " + eventId + ")");
    }
}
