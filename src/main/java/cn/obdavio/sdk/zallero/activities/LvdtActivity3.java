/*
 * Concrete liveness screen. It posts the capture result to baseUrl plus "idactiveliveverifyhock",
 * then reports the outcome through sendLvdtResult and closes on every path. launch encodes the
 * token and signature as JSON under "LVDTapplyAuthorizBean", the key the parent's parseArguments
 * reads, and replaces the calling activity without a transition animation.
 */
package cn.obdavio.sdk.zallero.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.net.bean.AuthorizInfoBean;
import cn.obdavio.sdk.zallero.net.bean.resp.BaseResp;
import cn.obdavio.sdk.zallero.net.bean.resp.LivenessResp;
import cn.obdavio.sdk.zallero.net.bean.resquest.NewOnlyLivenessBean;

import zallero.api.ApiConfig;

import authflow.support.AuthUtils;

import loading.LoadingDialog;

import zallero.callback.ResultCallback;

import http.NetRequest;

import zallero.util.JsonCodec;

public class LvdtActivity3 extends LvdtPageActivity3 {

    @Override
    public void startLiveness(byte[] rpData, String certifyId, String stZIM, String stDrabelioVerifyResult) {
        String text = getString(R.string.wa_loading_live);
        LoadingDialog.with(this).setMessage(text).show();

        // captcha and certTokenSignature are filled by the parent's parseArguments.
        NewOnlyLivenessBean livenessBean = new NewOnlyLivenessBean(this, captcha, certTokenSignature);

        NewOnlyLivenessBean.AuthDataBean authDataBean = new NewOnlyLivenessBean.AuthDataBean();
        // certifyId takes precedence. The Drabelio pair is used only when certifyId is null and both
        // Drabelio values are non-null. If neither applies, the auth data is sent without a hack
        // param or detect type.
        if (certifyId != null) {
            authDataBean.setHackParam(certifyId);
        } else if (stZIM != null && stDrabelioVerifyResult != null) {
            NewOnlyLivenessBean.MayiData mayiData = new NewOnlyLivenessBean.MayiData(stZIM, stDrabelioVerifyResult);
            livenessBean.setMayiData(mayiData);
            authDataBean.setDetectType("drabelio");
        }
        livenessBean.setAuthData(authDataBean);

        ResultCallback callback = new ResultCallback() {

            @Override
            public void onResult(Object data, String requestId, int resultCode) {
                // resp may be null; the cancel message below then becomes null.
                BaseResp resp = (LivenessResp) data;
                LoadingDialog.dismiss();

                // The result code is stored in the inherited errorCode, so a later network failure
                // can report it.
                setRetryCode(resultCode);
                cancelMessage = resp != null ? resp.getRetMessage() : null;
                // Zero reports 10000 with its standard message. Any other code is reported as the
                // code itself; for example, 3 sends (captcha, 3, retMessage).
                if (resultCode == 0) {
                    AuthUtils.sendLvdtResult(captcha, 10000, AuthUtils.getResultMessage(10000));
                    finish();
                } else {
                    AuthUtils.sendLvdtResult(captcha, errorCode, cancelMessage);
                    finish();
                }
            }

            @Override
            public void onFailure(NetRequest request, Exception e) {
                LoadingDialog.dismiss();
                // A network failure reports the code last stored by setRetryCode and the last
                // response message, if an earlier response set them.
                AuthUtils.sendLvdtResult(captcha, getRetryCode(), cancelMessage);
                finish();
            }

        };
        String url = ApiConfig.baseUrl + "idactiveliveverifyhock";
        AuthUtils.postRequest(this, url, livenessBean, LivenessResp.class, callback);
    }

    /**
     * Legacy entry point; it does nothing here.
     */
    @Deprecated
    @Override
    public void startLivenessLegacy(byte[] frameData, byte[] avatar, String hackSign) {

    }

    /**
     * Thin accessors over the inherited errorCode field.
     */
    private void setRetryCode(int retryCode) {
        this.errorCode = retryCode;
    }

    private int getRetryCode() {
        return errorCode;
    }

    public static void launch(Activity activity, String token, String certSignature) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("LVDTapplyAuthorizBean",
                JsonCodec.obtain().toJson(new AuthorizInfoBean(token, certSignature)));
        intent.setClass(activity, LvdtActivity3.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // The caller is finished and its transition animation is suppressed, so this screen takes
        // its place.
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
