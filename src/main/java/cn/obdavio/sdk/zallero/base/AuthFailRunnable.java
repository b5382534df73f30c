/*
 * Runs on the activity's handler after the second safety check fails. It closes the loading
 * dialog, reports code and message on both result channels with a null captcha, and finishes the
 * activity.
 */
package cn.obdavio.sdk.zallero.base;

import authflow.support.AuthUtils;

import loading.LoadingDialog;

public class AuthFailRunnable implements Runnable {

    public final AuthCallback callback;
    public final int code;
    public final String message;

    public AuthFailRunnable(AuthCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
        AuthUtils.sendAuthResultWithMessage(null, code, message);
        AuthUtils.sendNiaAuthResultWithMessage(null, code, message);
        callback.activity.finish();
    }
}
