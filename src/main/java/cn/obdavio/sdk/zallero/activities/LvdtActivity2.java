/*
 * Deprecated liveness screen. initViews reads the authorization bean; if it is missing, the screen
 * reports 10003 on both result channels and finishes. Once the base class reports that the safety
 * check passed, it starts LivenessManager with the camera facing chosen by ZalleRoConfig. On
 * success it forwards the certifyId to the liveness endpoint after a short delay. On failure it
 * reports the code through sendLvdtResult and closes.
 */
package cn.obdavio.sdk.zallero.activities;

import android.os.Bundle;
import android.widget.Toast;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.ZalleRoConfig;
import cn.obdavio.sdk.zallero.base.BaseEntryActivity;
import cn.obdavio.sdk.zallero.net.bean.AuthorizInfoBean;
import cn.obdavio.sdk.zallero.net.bean.resp.LivenessResp;
import cn.obdavio.sdk.zallero.net.bean.resquest.OnlyLivenessBean;

import zallero.api.ApiConfig;

import authflow.support.AuthUtils;

import consumers.LivenessCallback;

import app.zallero.capture.LivenessManager;

import handlers.EntryLivenessCallback;

import loading.LoadingDialog;

@Deprecated
public class LvdtActivity2 extends BaseEntryActivity {

    @Override
    public void initViews() {
        Bundle args = getIntent().getExtras();
        AuthorizInfoBean authorizInfoBean = AuthUtils.getJsonFromBundle(args,
                "LVDTapplyAuthorizBean", AuthorizInfoBean.class);
        // token and certTokenSignature are reused by forwardLiveness and by the failure report.
        if (authorizInfoBean != null) {
            this.token = authorizInfoBean.getCertToken();
            this.certTokenSignature = authorizInfoBean.getCertTokenSignature();
        } else {
            // invalid request, directly finish and return the result.
            AuthUtils.sendAuthResult("", 10003);
            // With no bean, both result channels get code 10003 with an empty token.
            AuthUtils.sendNiaAuthResult("", 10003);
            finish();
        }
    }

    @Override
    public void onSafetyCheckPassed() {
        LivenessManager livenessManager = LivenessManager.getInstance();
        // Replaces any listener on the shared manager instance; it is set before start so
        // callbacks reach this screen.
        livenessManager.listener = new LivenessCallback() {
            @Override
            public void onSuccess(final byte[] rpData, final String certifyId) {
                // rpData is not used; forwardLiveness runs on the handler 100 ms later with the
                // certifyId.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        forwardLiveness(certifyId);
                    }
                }, 100);
            }

            @Override
            public void onFailure(int resultCode, String subCode) {
                // Codes -4 and -3 also show a long toast with the code in its text. Every failure
                // reports token, code and subCode, then finishes.
                if (resultCode == -4 || resultCode == -3) {
                    Toast.makeText(LvdtActivity2.this, getString(R.string.wa_lansatec_retry_too_much, resultCode), Toast.LENGTH_LONG)
                            .show();
                }
                AuthUtils.sendLvdtResult(token, resultCode, subCode);
                finish();
            }
        };
        livenessManager.start(LvdtActivity2.this, ZalleRoConfig.isCameraFront());
    }

    public final void forwardLiveness(String certifyId) {
        String text = getString(R.string.wa_loading_live);
        LoadingDialog.with(this).setMessage(text).show();

        OnlyLivenessBean livenessBean = new OnlyLivenessBean();

        OnlyLivenessBean.AuthDataBean authDataBean = new OnlyLivenessBean.AuthDataBean();
        // The certifyId from the capture is sent as the hack param.
        authDataBean.setHackParam(certifyId);

        livenessBean.setAuthData(authDataBean);

        livenessBean.setAuthorizInfo(new AuthorizInfoBean(token, certTokenSignature));
        livenessBean.setAppId(AuthUtils.getAppContext().getPackageName());
        livenessBean.setPlatform("android");

        // The server response is handled by EntryLivenessCallback bound to this activity.
        EntryLivenessCallback callback = new EntryLivenessCallback(this);
        AuthUtils.postRequest(this, ApiConfig.livenessUrl, livenessBean, LivenessResp.class, callback);
    }
}
