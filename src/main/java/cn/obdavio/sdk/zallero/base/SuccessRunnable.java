package cn.obdavio.sdk.zallero.base;

/**
 * Runs on the liveness-only activity's handler once the safety check passed, and hands the held
 * images and token on to onAuthSuccessWithImages.
 */
public class SuccessRunnable implements Runnable {

    public final AuthCallback callback;

    public SuccessRunnable(AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onlyActivity.onAuthSuccessWithImages(callback.image1, callback.image2, callback.extra);
    }
}
