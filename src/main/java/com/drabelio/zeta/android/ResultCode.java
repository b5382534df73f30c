package com.drabelio.zeta.android;

/**
 * The result codes of a verification, each with its status ("SUCCESS" or "FAIL"), code and
 * message. SUCCESS is 10000; the failures are numbered from 20001.
 */
public enum ResultCode {
    SUCCESS("SUCCESS", 10000, "success"),
    INVALID_PARAM("FAIL", 20001, "invalid parameter"),
    CONFIG_NULL("FAIL", 20002, "config is null"),
    CONFIG_ERROR("FAIL", 20003, "config error"),
    ACTIVITY_INVALID("FAIL", 20004, "activity is invalid"),
    INIT_ERROR("FAIL", 20005, "init error"),
    INIT_FAILED("FAIL", 20006, "algorithm init failed"),
    ENCRYPT_ERROR("FAIL", 20007, "encrypt error"),
    TIMEOUT("FAIL", 20008, "timeout"),
    IMAGE_QUALITY_ERROR("FAIL", 20009, "image quality error"),
    ACTION_ERROR("FAIL", 20010, "action error"),
    INVALID_LIVENESS("FAIL", 20011, "liveness check failed"),
    SERVER_BUSY("FAIL", 20012, "server busy"),
    DELAYED_EXIT("FAIL", 20013, "user exit");

    public final String status;
    public final int code;
    public final String message;

    ResultCode(String status, int code, String message) {
        this.status = status;
        this.code = code;
        this.message = message;
    }

    /** The result with this code, or null for an unknown code. */
    public static ResultCode fromCode(int code) {
        for (ResultCode result : values()) {
            if (result.code == code) {
                return result;
            }
        }
        return null;
    }

    /** The codes and messages are fixed, so a new SDK session has nothing to clear here. */
    public static void reset() {
    }
}
