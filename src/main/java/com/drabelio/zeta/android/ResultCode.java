package com.drabelio.zeta.android;

/**
 * The result codes of a verification, each with its status ("SUCCESS" or "FAIL"), code and
 * message. SUCCESS is 10000; the failures are numbered from 20001. A face session may add the last
 * face state to a code and its message (ZFaceGroupActivity); reset() puts them back.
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
    public int code;
    public String message;
    private final int initialCode;
    private final String initialMessage;

    ResultCode(String status, int code, String message) {
        this.status = status;
        this.code = code;
        this.message = message;
        this.initialCode = code;
        this.initialMessage = message;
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

    /** Puts back every code and message that a session changed. */
    public static void reset() {
        for (ResultCode result : values()) {
            result.code = result.initialCode;
            result.message = result.initialMessage;
        }
    }
}
