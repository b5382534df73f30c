package com.dravator.basic.common.base;

/**
 * Envelope shared by the server's JSON answers; subclasses add the answer's own fields.
 */
public class BaseResponse {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
