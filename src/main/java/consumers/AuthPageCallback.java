package consumers;

/**
 * The steps of a liveness-only verification page: retry from the safety check, and take the
 * result once the check after liveness has passed (legacy two images, or image, extra, bizId and
 * token).
 */
public interface AuthPageCallback {
    void retryCheck();

    @Deprecated
    void onAuthSuccessWithImages(byte[] bestImage, byte[] actionImage, String token);

    void onAuthSuccess(byte[] image, String extra, String bizId, String token);
}
