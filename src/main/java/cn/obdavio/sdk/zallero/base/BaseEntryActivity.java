/*
 * Entry screen that runs a safety check before the flow continues. onCreate creates a main-looper
 * handler, calls initViews, then starts the shared SafetyChecker behind a loading dialog. Both
 * outcomes are posted to that handler. Passing calls onSafetyCheckPassed; failing sends the error
 * on both auth result channels and finishes. Subclasses can gate camera use with
 * checkCameraPermission, which reports 10008 and finishes when permission is denied.
 */
package cn.obdavio.sdk.zallero.base;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.entities.AuthRequestContent;
import cn.obdavio.sdk.zallero.entities.LvdtRequestContent;

import app.zallero.capture.SafetyChecker;

import loading.LoadingDialog;

import authflow.support.AuthUtils;

public abstract class BaseEntryActivity extends Activity {
    public AuthRequestContent requestContent;
    public String authCode;
    public LvdtRequestContent lvdtRequest;
    public String token;
    public String certTokenSignature;

    public Handler handler;

    public String cancelMessage;

    public int errorCode = 10005;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());

        cancelMessage = "用户主动退出，流程中断";
        initViews();

        startSafetyCheck();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingDialog.dismissLoading();
        AuthUtils.stopLocation();
        if (handler != null) {
            // Drops safety-check callbacks still queued, so they do not run after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public boolean checkCameraPermission(AuthRequestContent authRequest) {
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            LoadingDialog.dismissLoading();


            // A denial is reported as 10008 on the channel matching the request mode: photo mode
            // first, then special mode. If neither matches, nothing is sent before finishing.
            boolean isPhotoError = AuthUtils.isPhotoMode(authRequest);
            if (isPhotoError) {
                AuthUtils.sendLvdtResult("0", 10008, null);
            } else {
                boolean isSpecialError = AuthUtils.isSpecialMode(authRequest);
                if (isSpecialError) {
                    AuthUtils.sendNiaAuthResultWithMessage("0", 10008, null);
                }
            }
            finish();
            return false;
        }
        return true;
    }

    public void initViews() {
    }

    /**
     * 主线程执行
     */
    public final void startSafetyCheck() {
        LoadingDialog.create(this).withMessage(getString(R.string.wa_safety_checking_init)).showLoading();
        SafetyChecker safetyChecker = SafetyChecker.Holder.instance;
        // The checker is a shared singleton, so assigning the callback replaces any earlier one;
        // only the latest caller hears the outcome.
        safetyChecker.callback = new SafetyChecker.SafetyCheckCallback() {

            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSafetyCheckPassed();
                    }
                });

            }

            @Override
            public void onFailure(final int errorCode, final String errorMessage) {
                // The errorCode parameter shadows the field, so the checker's own code is what
                // gets reported.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();
                        AuthUtils.sendAuthResultWithMessage(null, errorCode, errorMessage);
                        AuthUtils.sendNiaAuthResultWithMessage(null, errorCode, errorMessage);
                        BaseEntryActivity.this.finish();
                    }
                });
            }
        };
        safetyChecker.check();
    }

    public void onSafetyCheckPassed() {
        AuthUtils.requestLocation(BaseEntryActivity.this);
    }


}
