package com.alipay.blueshield;

/** Stand-in for the trusted-terminal SDK's TrustedException: a failed trusted call with its code. */
public class TrustedException extends RuntimeException {

    private final int errorCode;

    public TrustedException(int errorCode) {
        this(errorCode, "trusted call failed: " + errorCode);
    }

    public TrustedException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
