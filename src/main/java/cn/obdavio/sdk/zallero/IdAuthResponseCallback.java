/*
 * Routes the privacy-info reply for an AuthRequestContent request. With code 0, the content's mode
 * sets the exclusion flag, and AuthBinder.needsLocationPermission decides whether the permission
 * screen comes first. The content then goes to that screen or straight to the auth entry screen.
 * Other codes and network errors end the request on both result paths.
 */
package cn.obdavio.sdk.zallero;

import cn.obdavio.sdk.zallero.activities.AuthEntryActivity;
import cn.obdavio.sdk.zallero.activities.AuthPermissionActivity;
import cn.obdavio.sdk.zallero.net.bean.resp.SdkPrivacyInfoResp;

import authflow.support.AuthUtils;

import http.NetRequest;

import zallero.callback.ResultCallback;

public class IdAuthResponseCallback extends ResultCallback {

    public final IdAuthPrepareCallback prepareCallback;

    public IdAuthResponseCallback(IdAuthPrepareCallback prepareCallback) {
        this.prepareCallback = prepareCallback;
    }

    @Override
    public void onResult(Object data, String message, int code) {
        SdkPrivacyInfoResp resp = (SdkPrivacyInfoResp) data;
        if (code == 0) {
            //调用弹窗
            boolean isNotExcludeMode = AuthUtils.isNotExcludedMode(prepareCallback.content.getMode());
            if (ZalleRoService.AuthBinder.needsLocationPermission(prepareCallback.authBinder, isNotExcludeMode, resp.getVersion())) {
                AuthPermissionActivity.start(prepareCallback.authBinder.getService(), prepareCallback.content, resp);
            } else {
                AuthEntryActivity.startAuth(prepareCallback.authBinder.getService(), prepareCallback.content);
            }
        } else {
            AuthUtils.sendAuthResultWithMessage(prepareCallback.content.getCertToken(), code, resp.getRetMessage());
            AuthUtils.sendNiaAuthResultWithMessage(prepareCallback.content.getCertToken(), code, resp.getRetMessage());
        }
    }

    @Override
    public void onError(NetRequest request, Exception e) {
        // On a network error the fixed code 10004 is sent, without a message, to both result
        // paths.
        AuthUtils.sendAuthResult(prepareCallback.content.getCertToken(), 10004);
        AuthUtils.sendNiaAuthResult(prepareCallback.content.getCertToken(), 10004);
    }

}
