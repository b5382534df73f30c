package com.drabelio.zeta.api;

/**
 * What a verification hands its caller: the result, the encrypted data for the server (set only
 * on success) and the session's trace id. The setters return this, for chaining.
 */
public class ZetaResponse {
    public ZetaResult result;
    public String secureData;
    public String traceId;

    public ZetaResponse result(ZetaResult result) {
        this.result = result;
        return this;
    }

    public ZetaResponse secureData(String secureData) {
        this.secureData = secureData;
        return this;
    }

    public ZetaResponse traceId(String traceId) {
        this.traceId = traceId;
        return this;
    }
}
