/*
 * Builds the liveness auth screen with no layout of its own, using session state held in public
 * fields. When the activity goes idle it asks for the camera permission. If granted, the safety
 * check and capture from the base class begin; otherwise it reports code 10008 and finishes.
 * Errors and failures report the code and message with sessionId and finish. A finished capture
 * runs the safety check a second time, this time through an AuthCallback that carries the images
 * and token.
 */
package cn.obdavio.sdk.zallero.base;

import android.Manifest;

import app.zallero.capture.SafetyChecker;

import authflow.support.AuthUtils;

import cn.obdavio.sdk.zallero.R;

import consumers.AuthPageCallback;

import zallero.util.Logger;

@Deprecated
public abstract class BaseOnlyLvdtAuthActivity extends BaseOnlyLvdtActivity implements AuthPageCallback {
    public String sessionId = "";
    public String extraInfo = "";
    public String certTokenSignature;

    @Override
    public void initViews() {

    }

    @Override
    public boolean onIdle() {
        // Location is requested after either branch, even when the activity has already been asked
        // to finish. The method always returns false.
        if (requestPermissions2(Manifest.permission.CAMERA)) {
            startLivenessCheck();
        } else {
            Logger.info("start lvdt fail");
            AuthUtils.sendLvdtResult(sessionId, 10008, null);

            finish();
        }
        AuthUtils.requestLocation(this);
        return false;
    }

    @Override
    public int getLayoutId() {
        // Returning 0 means this screen supplies no layout resource.
        return 0;
    }

    @Override
    public void handleError(int code, String msg) {
        AuthUtils.sendLvdtResult(sessionId, code, msg);
        finish();
    }

    @Override
    public void onResult(byte[] image, String extra, String bizId, String token) {
    }

    @Override
    public void onFailed(int code, int retCode, String msg) {
        AuthUtils.sendLvdtResult(sessionId, code, msg);
        finish();
    }

    @Override
    public void onResultWithImages(byte[] bestImage, byte[] actionImage, String token) {
        showLoading(getString(R.string.wa_loading_default));
        SafetyChecker safetyChecker = SafetyChecker.Holder.instance;
        // This replaces the checker's callback with one that is not safetyCheckCallback, so the
        // base release leaves it set.
        safetyChecker.callback = new AuthCallback(this, bestImage, actionImage, token);
        safetyChecker.check();
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void retryCheck() {
        // A retry repeats the whole flow: loading dialog, safety check and then a new capture.
        startLivenessCheck();
    }

    @Override
    @Deprecated
    public abstract void onAuthSuccessWithImages(byte[] bestImage, byte[] actionImage, String token);

    @Override
    public abstract void onAuthSuccess(byte[] image, String extra, String bizId, String token);
}
