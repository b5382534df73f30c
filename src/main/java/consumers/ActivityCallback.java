package consumers;

/**
 * The results a liveness-only page takes from its check: an error to handle, a failure mapped to
 * a verification result code with its message, a success (face image, extra data, bizId and
 * token) or the legacy success with two images and a token.
 */
public interface ActivityCallback {
    void handleError(int code, String msg);

    void onFailed(int code, int retCode, String msg);

    void onResult(byte[] image, String extra, String bizId, String token);

    @Deprecated
    void onResultWithImages(byte[] bestImage, byte[] actionImage, String token);
}
