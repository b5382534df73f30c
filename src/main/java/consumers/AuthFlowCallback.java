package consumers;

/**
 * The steps of a verification page that checks a face before it authenticates: start the
 * device safety check, ask for the camera, and take the result once the check after liveness
 * has passed (with the bizId and the SDK token, or the legacy thumbnail form).
 */
public interface AuthFlowCallback {
    void onStartSafetyCheck();

    void requestCameraPermission();

    void onAuthResult(byte[] avatar, String extra, String bizId, String sdkToken);

    @Deprecated
    void onAuthResultLegacy(byte[] avatar, byte[] thumbnail, String bizId);
}
