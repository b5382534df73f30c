package com.dravator.basic.common.base;

/**
 * Server JSON answer whose payload is in "data".
 */
public class BaseResponse3<T> {
    private boolean success;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
