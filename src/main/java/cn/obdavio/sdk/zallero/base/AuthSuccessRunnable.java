/*
 * Passes the stored avatar, extra, bizId and token to onAuthResult once the safety check has
 * passed, on the handler this was posted to.
 */
package cn.obdavio.sdk.zallero.base;

public class AuthSuccessRunnable implements Runnable {

    public final AuthCallback callback;

    public AuthSuccessRunnable(AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.onAuthResult(
                callback.avatar,
                callback.extra,
                callback.bizId,
                callback.token
        );
    }
}
