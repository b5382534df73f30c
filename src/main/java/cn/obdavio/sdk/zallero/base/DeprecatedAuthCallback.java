/*
 * Legacy counterpart of AuthCallback. It keeps the avatar, extra bytes and token while
 * SafetyChecker runs, then posts the matching deprecated success or failure runnable to the
 * activity's handler.
 */
package cn.obdavio.sdk.zallero.base;

import app.zallero.capture.SafetyChecker;

public class DeprecatedAuthCallback implements SafetyChecker.SafetyCheckCallback {

    public final BaseLvdtAuthActivity activity;
    public final byte[] avatar;
    public final byte[] extraBytes;
    public final String token;

    public DeprecatedAuthCallback(BaseLvdtAuthActivity activity, byte[] avatar, byte[] extraBytes, String token) {
        this.activity = activity;
        this.avatar = avatar;
        this.extraBytes = extraBytes;
        this.token = token;
    }

    @Override
    public void onSuccess() {
        activity.handler.post(new DeprecatedAuthSuccessRunnable(this));
    }

    @Override
    public void onFailure(int code, String message) {
        activity.handler.post(new DeprecatedAuthFailRunnable(this, code, message));
    }
}
