package cn.lansatec.libproject.entity;

/**
 * Stand-in (liveness SDK): why a liveness check failed, by the SDK's error code.
 */
public class ErrorInfo {
    private final int errorCode;

    public ErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
