package consumers;

/**
 * The events a liveness page of the verification takes: each vendor's own success and error
 * reports (face image with its parameters, the second vendor's token, a server or SDK error code)
 * and the page's result: a success (legacy or with the bizId and signature), a failure mapped to a
 * verification result code with its message, or an error.
 */
public interface ResultCallback {
    void onSuccess(byte[] avatar, String livenessToken);

    void onTokenSuccess(String token);

    void onServerError(int code, String msg);

    void onErrorCode(int code, String msg);

    @Deprecated
    void onSuccessLegacy(byte[] avatar, byte[] bestPhoto, String token);

    void onSuccessResult(byte[] avatar, String extra, String bizId, String authSig);

    void onFailed(int code, int retCode, String message);

    void onError(int code, String message);
}
