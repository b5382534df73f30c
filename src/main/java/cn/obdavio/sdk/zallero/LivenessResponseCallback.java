/*
 * Routes the privacy-info reply for liveness detection. With code 0 it opens the liveness variant
 * of either the permission screen or the entry screen, as AuthBinder.needsLocationPermission
 * decides from the reply's version. Other codes and network errors are reported on both auth
 * result paths for the content's token.
 */
package cn.obdavio.sdk.zallero;

import cn.obdavio.sdk.zallero.activities.AuthEntryActivity;
import cn.obdavio.sdk.zallero.activities.AuthPermissionActivity;
import cn.obdavio.sdk.zallero.net.bean.resp.SdkPrivacyInfoResp;

import authflow.support.AuthUtils;

import http.NetRequest;

import zallero.callback.ResultCallback;

public class LivenessResponseCallback extends ResultCallback {
    public final LivenessPrepareCallback prepareCallback;

    public LivenessResponseCallback(LivenessPrepareCallback prepareCallback) {
        this.prepareCallback = prepareCallback;
    }

    @Override
    public void onResult(Object data, String message, int code) {
        SdkPrivacyInfoResp resp = (SdkPrivacyInfoResp) data;
        if (code == 0) {
            //调用弹窗
            boolean isNotExcludeMode = true;
            if(ZalleRoService.AuthBinder.needsLocationPermission(prepareCallback.authBinder, isNotExcludeMode, resp.getVersion())) {
                AuthPermissionActivity.startLvdt(prepareCallback.authBinder.getService(), prepareCallback.content, resp);
            } else {
                AuthEntryActivity.startLvdt(prepareCallback.authBinder.getService(), prepareCallback.content);
            }
        } else {
            AuthUtils.sendAuthResultWithMessage(prepareCallback.content.getCertToken(), code, resp.getRetMessage());
            AuthUtils.sendNiaAuthResultWithMessage(prepareCallback.content.getCertToken(), code, resp.getRetMessage());
        }
    }

    @Override
    public void onError(NetRequest request, Exception e) {
        // The stack trace is printed before the fixed code 10004 is sent to both paths.
        e.printStackTrace();
        AuthUtils.sendAuthResult(prepareCallback.content.getCertToken(), 10004);
        AuthUtils.sendNiaAuthResult(prepareCallback.content.getCertToken(), 10004);
    }
}
