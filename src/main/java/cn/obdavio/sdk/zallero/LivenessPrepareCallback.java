/*
 * Safety-check callback for liveness detection. After a passed check it requests privacy info and
 * hands the reply to a LivenessResponseCallback. After a failed check it reports the checker's
 * code and message on both auth result paths, keyed by the liveness content's cert token.
 */
package cn.obdavio.sdk.zallero;

import cn.obdavio.sdk.zallero.entities.LvdtRequestContent;
import cn.obdavio.sdk.zallero.net.bean.resquest.SdkPrivacyInfoRequestBean;

import app.zallero.capture.SafetyChecker;

import authflow.support.AuthUtils;

public class LivenessPrepareCallback implements SafetyChecker.SafetyCheckCallback {
    public final ZalleRoService.AuthBinder authBinder;
    public final SdkPrivacyInfoRequestBean bean;
    public final LvdtRequestContent content;

    public LivenessPrepareCallback(ZalleRoService.AuthBinder authBinder, SdkPrivacyInfoRequestBean bean, LvdtRequestContent content) {
        this.authBinder = authBinder;
        this.bean = bean;
        this.content = content;
    }

    @Override
    public void onSuccess() {
        // The response callback keeps this object so it can read the binder and the content later.
        AuthUtils.requestPrivacyInfo(this, bean, new LivenessResponseCallback(this));
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        AuthUtils.sendAuthResultWithMessage(content.getCertToken(), errorCode, errorMessage);
        AuthUtils.sendNiaAuthResultWithMessage(content.getCertToken(), errorCode, errorMessage);
    }
}
