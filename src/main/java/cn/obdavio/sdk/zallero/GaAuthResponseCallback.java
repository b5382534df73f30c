/*
 * Handles the privacy-info reply for the mode-and-token auth path and picks the next screen. A
 * reply with code 0 opens either the permission screen or the auth entry screen, as
 * AuthBinder.needsLocationPermission decides from the reply's version. Any other code, and any
 * network error, is reported on both result paths for the token.
 */
package cn.obdavio.sdk.zallero;

import cn.obdavio.sdk.zallero.activities.AuthPermissionActivity;
import cn.obdavio.sdk.zallero.activities.ga_auth.AuthEntryGaAuthActivity;
import cn.obdavio.sdk.zallero.net.bean.resp.SdkPrivacyInfoResp;

import authflow.support.AuthUtils;

import http.NetRequest;

import zallero.callback.ResultCallback;

public class GaAuthResponseCallback extends ResultCallback {
    public final GaAuthPrepareCallback prepareCallback;

    public GaAuthResponseCallback(GaAuthPrepareCallback prepareCallback) {
        this.prepareCallback = prepareCallback;
    }

    @Override
    public void onResult(Object data, String message, int code) {
        // The data is cast before the code is checked, so the error branch also reads its message
        // from this cast reply.
        SdkPrivacyInfoResp resp = (SdkPrivacyInfoResp) data;
        if (code == 0) {
            boolean isNotExcludeMode = AuthUtils.isNotExcludedMode(prepareCallback.mode);
            if(ZalleRoService.AuthBinder.needsLocationPermission(prepareCallback.authBinder, isNotExcludeMode, resp.getVersion())) {
                AuthPermissionActivity.startGaAuth(prepareCallback.authBinder.getService(), prepareCallback.certToken, prepareCallback.mode, resp);
            } else {
                AuthEntryGaAuthActivity.launch(prepareCallback.authBinder.getService(), prepareCallback.certToken);
            }
        } else {
            AuthUtils.sendAuthResultWithMessage(prepareCallback.certToken, code, resp.getRetMessage());
            AuthUtils.sendNiaAuthResultWithMessage(prepareCallback.certToken, code, resp.getRetMessage());
        }
    }

    @Override
    public void onError(NetRequest request, Exception e) {
        // A network error has no reply to read, so the fixed code 10004 is sent without a message.
        AuthUtils.sendAuthResult(prepareCallback.certToken, 10004);
        AuthUtils.sendNiaAuthResult(prepareCallback.certToken, 10004);
    }
}
