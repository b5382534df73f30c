/*
 * Runs a security check first and then a liveness capture, passing the outcomes to abstract hooks
 * that subclasses fill in. startLivenessCheck shows a loading dialog, puts its own callback on the
 * shared SafetyChecker instance and starts the check. On success it starts LivenessManager with
 * this activity as listener. A capture success goes to onResultWithImages, and a capture failure
 * goes to onFailure and then handleError. release detaches this activity from both shared objects.
 */
package cn.obdavio.sdk.zallero.base;

import android.widget.Toast;

import app.zallero.capture.LivenessManager;
import app.zallero.capture.SafetyChecker;

import authflow.support.AuthUtils;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.ZalleRoConfig;

import consumers.ActivityCallback;
import consumers.LivenessCallback;

import loading.LoadingDialog;

import zallero.util.Logger;

@Deprecated
public abstract class BaseOnlyLvdtActivity extends BaseActivity implements LivenessCallback, ActivityCallback {

    @Override
    public abstract void handleError(int code, String msg);

    @Override
    public abstract void onFailed(int code, int retCode, String msg);

    @Override
    public abstract void onResult(byte[] image, String extra, String bizId, String token);

    @Override
    @Deprecated
    public abstract void onResultWithImages(byte[] bestImage, byte[] actionImage, String token);

    /**
     * Keeps the callback this activity put on the shared checker, so release can tell whether the
     * checker still holds it.
     */
    private SafetyChecker.SafetyCheckCallback safetyCheckCallback;

    public void startLivenessCheck() {
        LoadingDialog.create(this).setMessage(getString(R.string.wa_safety_checking_init)).show();
        SafetyChecker safetyChecker = SafetyChecker.Holder.instance;
        // The same new instance goes into the checker and into the field; release later compares
        // the two by reference.
        safetyChecker.callback = safetyCheckCallback = new SafetyChecker.SafetyCheckCallback() {
            @Override
            public void onSuccess() {
                // Both outcomes are posted to the activity's handler, so the dialog is dismissed
                // and capture starts from that handler's thread rather than the checker's calling
                // thread.
                BaseOnlyLvdtActivity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                        BaseOnlyLvdtActivity.this.startLansaTecCapture();
                    }
                });
            }

            @Override
            public void onFailure(final int code, final String message) {
                BaseOnlyLvdtActivity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismiss();
                        // Only for these two exact messages does the activity stay open and show
                        // the message in a dialog. Any other failure is reported with an empty
                        // session id, and then the activity finishes.
                        if (!message.equals("\u5b89\u5168\u68c0\u6d4b\u542f\u52a8\u5931\u8d25(0x18)")
                                && !message.equals("\u5b89\u5168\u68c0\u6d4b\u542f\u52a8\u5931\u8d25(0x17)")) {
                            AuthUtils.sendLvdtResult("", code, message);
                            BaseOnlyLvdtActivity.this.finish();
                        } else {
                            BaseOnlyLvdtActivity.this.showDialog(message, null, null, null, null, false, true);
                        }
                    }
                });
            }
        };
        // The callback is assigned before check() is called, so a result that comes back at once
        // still reaches this activity.
        safetyChecker.check();
    }

    private void startLansaTecCapture() {
        Logger.info("start lansaTec lvdt");
        LivenessManager livenessManager = LivenessManager.getInstance();
        // The listener is set before start, so capture results arrive at onSuccess and onFailure
        // here.
        livenessManager.listener = this;
        livenessManager.start(this, ZalleRoConfig.isCameraFront());
    }

    @Override
    public void onSuccess(byte[] faceImage, String hackParams) {
        // The single face image is passed as both the best and the action image, and hackParams is
        // passed as the token.
        onResultWithImages(faceImage, faceImage, hackParams);
    }

    @Override
    public void release() {
        LivenessManager livenessManager = LivenessManager.getInstance();
        livenessManager.listener = null;
        livenessManager.config = null;
        livenessManager.mainHandler.removeCallbacksAndMessages(null);
        SafetyChecker safetyChecker = SafetyChecker.Holder.instance;
        // The callback is cleared only if it is still the one this activity set, so a callback put
        // there later by other code is left in place.
        if (safetyChecker.callback == safetyCheckCallback) {
            safetyChecker.callback = null;
        }
        super.release();
    }

    @Override
    public void onFailure(int code, String msg) {
        // For codes -3 and -4 a long toast shows the code inside its message. handleError still
        // runs for every code.
        if (code == -4 || code == -3) {
            Toast.makeText(this, getString(R.string.wa_lansatec_retry_too_much, Integer.valueOf(code)), Toast.LENGTH_LONG).show();
        }
        handleError(code, msg);
    }
}
