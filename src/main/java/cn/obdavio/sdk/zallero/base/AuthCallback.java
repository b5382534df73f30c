package cn.obdavio.sdk.zallero.base;

import app.zallero.capture.SafetyChecker;

/**
 * 授权异步回调结果
 */
public class AuthCallback implements SafetyChecker.SafetyCheckCallback {

    /**
     * Holds the liveness result until the safety check answers. Both outcomes are posted to the
     * activity's handler, and neither touches the activity from the checker's thread.
     */
    public final BaseLvdtAuthActivity activity;
    public final byte[] avatar;
    public final String extra;
    public final String bizId;
    public final String token;

    public AuthCallback(BaseLvdtAuthActivity activity, byte[] avatar, String extra, String bizId, String token) {
        this.activity = activity;
        this.avatar = avatar;
        this.extra = extra;
        this.bizId = bizId;
        this.token = token;
    }

    @Override
    public void onSuccess() {
        activity.handler.post(new AuthSuccessRunnable(this));
    }

    @Override
    public void onFailure(int code, String message) {
        activity.handler.post(new AuthFailRunnable(this, code, message));
    }
}
