/*
 * Closes the loading dialog when run, reports a failed liveness result with its code and message
 * under the session id of callback's onlyActivity, and then finishes that activity.
 */
package cn.obdavio.sdk.zallero.base;

import authflow.support.AuthUtils;

import loading.LoadingDialog;

public class FailureRunnable implements Runnable {
    public final AuthCallback callback;
    public final int code;
    public final String message;

    public FailureRunnable(AuthCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        LoadingDialog.dismiss();
        // sessionId is read when run() executes, not when this runnable is built.
        AuthUtils.sendLvdtResult(callback.onlyActivity.sessionId, code, message);
        callback.onlyActivity.finish();
    }
}
