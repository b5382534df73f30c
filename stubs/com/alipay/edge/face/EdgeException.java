package com.alipay.edge.face;

/** Stand-in for the Alipay edge SDK's EdgeException: a failed native edge call with its code. */
public class EdgeException extends RuntimeException {

    private final int errorCode;

    public EdgeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
