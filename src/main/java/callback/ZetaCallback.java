package callback;

/**
 * The upload step of a liveness-only page: sends the checked face (the image with the first
 * vendor's certify id, or the second vendor's ZIM data and verify result), or the legacy frame.
 */
public interface ZetaCallback {
    void startLiveness(byte[] avatar, String certifyId, String stZIM, String stDrabelioVerifyResult);

    @Deprecated
    void startLivenessLegacy(byte[] frameData, byte[] avatar, String hackSign);
}
