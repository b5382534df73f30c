package com.alipay.alipaysecuritysdk.common.exception;

/** Stand-in for the security SDK's error list: each error with its code and message. */
public enum APSecExceptionEnums {
    UNSUPPORTED_FUNCTION(1001, "unsupported function"),
    SCENE_RISK_BUILD_RESULT_ERR(2001, "scene risk build result error");

    private final int code;
    private final String message;

    APSecExceptionEnums(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
