/*
 * Safety-check callback for the auth request that carries an AuthRequestContent. A passed check
 * requests privacy info and passes the reply to an IdAuthResponseCallback. A failed check reports
 * the checker's code and message on both result paths under the content's token.
 */
package cn.obdavio.sdk.zallero;

import cn.obdavio.sdk.zallero.entities.AuthRequestContent;
import cn.obdavio.sdk.zallero.net.bean.resquest.SdkPrivacyInfoRequestBean;

import app.zallero.capture.SafetyChecker;

import authflow.support.AuthUtils;

public class IdAuthPrepareCallback implements SafetyChecker.SafetyCheckCallback {
    public final ZalleRoService.AuthBinder authBinder;
    public final SdkPrivacyInfoRequestBean bean;
    public final AuthRequestContent content;

    public IdAuthPrepareCallback(ZalleRoService.AuthBinder authBinder, SdkPrivacyInfoRequestBean bean, AuthRequestContent content) {
        this.authBinder = authBinder;
        this.bean = bean;
        this.content = content;
    }

    @Override
    public void onSuccess() {
        AuthUtils.requestPrivacyInfo(this, bean, new IdAuthResponseCallback(this));
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // The content's cert token ties the failure to the request it belongs to.
        AuthUtils.sendAuthResultWithMessage(content.getCertToken(), errorCode, errorMessage);
        AuthUtils.sendNiaAuthResultWithMessage(content.getCertToken(), errorCode, errorMessage);

    }
}
