package com.alipay.alipaysecuritysdk.common.exception;

/** Stand-in for the security SDK's APSecException: a failed security call with its error code. */
public class APSecException extends Exception {

    private final int errorCode;

    public APSecException(APSecExceptionEnums error) {
        super(error.getMessage());
        this.errorCode = error.getCode();
    }

    public int getErrorCode() {
        return errorCode;
    }
}
