/*
 * Acts as the safety-check callback for the mode-and-token auth entry. A passed check starts the
 * privacy-info request and hands its reply to a GaAuthResponseCallback, which later reads this
 * object's binder, mode and token. A failed check reports the error for the token.
 */
package cn.obdavio.sdk.zallero;

import cn.obdavio.sdk.zallero.net.bean.resquest.SdkPrivacyInfoRequestBean;

import app.zallero.capture.SafetyChecker;

import authflow.support.AuthUtils;

public class GaAuthPrepareCallback implements SafetyChecker.SafetyCheckCallback {
    public final ZalleRoService.AuthBinder authBinder;
    public final SdkPrivacyInfoRequestBean bean;
    public final int mode;
    public final String certToken;

    public GaAuthPrepareCallback(ZalleRoService.AuthBinder authBinder, SdkPrivacyInfoRequestBean bean, int mode, String certToken) {
        this.authBinder = authBinder;
        this.bean = bean;
        this.mode = mode;
        this.certToken = certToken;
    }

    @Override
    public void onSuccess() {
        AuthUtils.requestPrivacyInfo(this, bean, new GaAuthResponseCallback(this));
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // A failed check is reported on both result paths, the plain one and the Nia one, with the
        // checker's own code and message.
        AuthUtils.sendAuthResultWithMessage(certToken, errorCode, errorMessage);
        AuthUtils.sendNiaAuthResultWithMessage(certToken, errorCode, errorMessage);
    }
}
