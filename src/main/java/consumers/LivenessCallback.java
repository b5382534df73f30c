package consumers;

/**
 * Hears how a liveness check ended: the best face image with the anti-spoofing parameters, or an
 * error code with its message (null when the SDK gives none).
 */
public interface LivenessCallback {
    void onSuccess(byte[] faceImage, String hackParams);

    void onFailure(int code, String msg);
}
