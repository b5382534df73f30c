/*
 * Holds a liveness result while SafetyChecker runs its asynchronous check. It then hands the
 * outcome to the owning activity by posting a runnable to that activity's handler, so the
 * follow-up work runs there and not in the checker's callback. One constructor serves
 * BaseLvdtAuthActivity and the other serves BaseOnlyLvdtAuthActivity, and each leaves the other's
 * fields null.
 */
package cn.obdavio.sdk.zallero.base;

import app.zallero.capture.SafetyChecker;

/**
 * 授权异步回调结果
 */
public class AuthCallback implements SafetyChecker.SafetyCheckCallback {

    public final BaseLvdtAuthActivity activity;
    public final byte[] avatar;
    public final String extra;
    public final String bizId;
    public final String token;

    /**
     * Set instead of activity when the callback comes from BaseOnlyLvdtAuthActivity: it then carries
     * the captured images and token across the second safety check and posts the outcome to that
     * activity's handler thread.
     */
    public final BaseOnlyLvdtAuthActivity onlyActivity;
    public final byte[] image1;
    public final byte[] image2;

    public AuthCallback(BaseLvdtAuthActivity activity, byte[] avatar, String extra, String bizId, String token) {
        this.activity = activity;
        this.avatar = avatar;
        this.extra = extra;
        this.bizId = bizId;
        this.token = token;
        this.onlyActivity = null;
        this.image1 = null;
        this.image2 = null;
    }

    public AuthCallback(BaseOnlyLvdtAuthActivity onlyActivity, byte[] image1, byte[] image2, String extra) {
        this.onlyActivity = onlyActivity;
        this.image1 = image1;
        this.image2 = image2;
        this.extra = extra;
        this.activity = null;
        this.avatar = null;
        this.bizId = null;
        this.token = null;
    }

    @Override
    public void onSuccess() {
        // onlyActivity is tested first. When it is null, the lines below rely on the first
        // constructor having set activity.
        if (onlyActivity != null) {
            onlyActivity.handler.post(new SuccessRunnable(this));
            return;
        }
        activity.handler.post(new AuthSuccessRunnable(this));
    }

    @Override
    public void onFailure(int code, String message) {
        if (onlyActivity != null) {
            onlyActivity.handler.post(new FailureRunnable(this, code, message));
            return;
        }
        activity.handler.post(new AuthFailRunnable(this, code, message));
    }
}
