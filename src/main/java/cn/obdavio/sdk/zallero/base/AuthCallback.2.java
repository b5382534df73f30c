package cn.obdavio.sdk.zallero.base;

import app.zallero.capture.SafetyChecker;

/**
 * Carries the captured images and token across the second safety check and posts the outcome to
 * the activity's handler thread.
 */
public class AuthCallback implements SafetyChecker.SafetyCheckCallback {
    public final BaseOnlyLvdtAuthActivity activity;
    public final byte[] image1;
    public final byte[] image2;
    public final String extra;

    public AuthCallback(BaseOnlyLvdtAuthActivity activity2, byte[] image12, byte[] image22, String extra2) {
        this.activity = activity2;
        this.image1 = image12;
        this.image2 = image22;
        this.extra = extra2;
    }

    @Override
    public void onSuccess() {
        activity.handler.post(new SuccessRunnable(this));
    }

    @Override
    public void onFailure(int code, String message) {
        activity.handler.post(new FailureRunnable(this, code, message));
    }
}
