package cn.obdavio.sdk.zallero.base;

/**
 * Runs on the activity handler after the legacy safety check passed and forwards the result to
 * onAuthResultLegacy.
 */
public class DeprecatedAuthSuccessRunnable implements Runnable {

    public final DeprecatedAuthCallback callback;

    public DeprecatedAuthSuccessRunnable(DeprecatedAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.onAuthResultLegacy(callback.avatar, callback.extraBytes, callback.token);
    }
}
