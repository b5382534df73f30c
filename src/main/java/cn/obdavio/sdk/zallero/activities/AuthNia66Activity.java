/*
 * Hosts one face-verification attempt driven by a saved application response: the response arrives
 * as JSON in the intent, and its cert token becomes the base class's captcha. When the base class
 * hands back a capture, one of two paths posts it. onAuthResultLegacy goes through requestAuth,
 * which builds its own request and posts it to AUTH_DATA_URL. onAuthResult goes through
 * requestAuthForm, which hands the identity fields to AuthUtils.requestNiaAuth. Both paths share
 * the same callback logic: they record the inherited errorCode, cancelMessage and aborted fields,
 * then call showResult, or show a network-error dialog and set expired.
 */
package cn.obdavio.sdk.zallero.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import zallero.api.ApiConfig;
import zallero.callback.ResultCallback;
import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BaseLvdtAuthActivity;
import cn.obdavio.sdk.zallero.net.bean.SdkVerifyInfoBean;
import cn.obdavio.sdk.zallero.net.bean.resp.NiaAuthApplResp;
import cn.obdavio.sdk.zallero.net.bean.resp.NiaAuthDataResp;
import cn.obdavio.sdk.zallero.net.bean.resquest.NiaIdAuthDataBean;
import cn.obdavio.sdk.zallero.util.JManager;
import zallero.util.JsonCodec;
import loading.LoadingDialog;
import http.NetRequest;
import authflow.support.AuthUtils;

public class AuthNia66Activity extends BaseLvdtAuthActivity {

    /**
     * Filled only by parseArguments and reused by both request paths as the application the
     * capture belongs to.
     */
    public NiaAuthApplResp authResp;

    @Override
    public boolean parseArguments(Bundle intentExtras) {
        // The key must match the one written by start.
        String javaName = intentExtras.getString("niaAuthAppResp");
        authResp = JsonCodec.obtain().fromJson(javaName, NiaAuthApplResp.class);
        // A null parse result makes this return false and leaves captcha unset.
        if (authResp != null) {
            captcha = authResp.getAuthorizInfo().getCertToken();
            return true;
        }
        return false;
    }

    /**
     * The response travels as a JSON string rather than a parcel, and parseArguments turns it back
     * into an object. Finishing the caller removes it from the back stack, so back from this
     * screen does not return to it.
     */
    public static void start(Activity activity, NiaAuthApplResp resp) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("niaAuthAppResp", JsonCodec.obtain().toJson(resp));
        intent.setClass(activity, AuthNia66Activity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Each of these four helpers ignores its activity argument and only dismisses the shared
     * LoadingDialog.
     */
    public static void dismissLoadingOnData(AuthNia66Activity activity) {
        LoadingDialog.dismiss();
    }

    public static void dismissLoadingOnFormError(AuthNia66Activity activity) {
        LoadingDialog.dismiss();
    }

    public static void dismissLoadingOnDataError(AuthNia66Activity activity) {
        LoadingDialog.dismiss();
    }

    public static void dismissLoadingOnForm(AuthNia66Activity activity) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onAuthResultLegacy(byte[] faceBytes, byte[] authData,String gaNonce) {
        showLoading(getString(R.string.wa_loading_default));
        requestAuth(authResp, faceBytes, gaNonce);
    }

    public final void requestAuth(NiaAuthApplResp resp, byte[] faceBytes, String gaNonce) {
        showLoading(getString(R.string.wa_loading_default));
        // base64Face stays null when faceBytes is null or empty, so the request then carries no
        // image; NO_WRAP yields one line with no newline characters.
        String base64Face = null;
        if (faceBytes != null && faceBytes.length > 0) {
            base64Face = Base64.encodeToString(faceBytes, Base64.NO_WRAP);
        }
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResponse(Object result, String message, int error_code) {
                NiaAuthDataResp response = (NiaAuthDataResp) result;
                dismissLoadingOnData(AuthNia66Activity.this);
                // The inherited result fields are set before showResult is called, so they already
                // hold this response's values when it runs.
                errorCode = error_code;
                cancelMessage = response == null ? null : response.getRetMessage();
                // aborted is set only on error code 0 and is never cleared here.
                if (error_code == 0) {
                    aborted = true;
                }
                // A null response passes null to showResult instead of throwing.
                showResult(response == null ? null : response.getResStr());
            }

            @Override
            public void onFailure(NetRequest request, Exception e) {
                dismissLoadingOnDataError(AuthNia66Activity.this);
                // A transport failure sets expired and shows a dialog whose button runs
                // successClick; it does not call showResult.
                expired = true;
                showDialog(getString(R.string.wa_network_error), null, null,
                        successClick, null, false, false);
            }
        };

        // The client type and API version are fixed strings, and an empty SdkVerifyInfoBean is
        // attached.
        NiaIdAuthDataBean dataBean = new NiaIdAuthDataBean();
        dataBean.setClientType("sdk");
        dataBean.setApiVersion("3.2.0");
        dataBean.setCollectionInfo(AuthUtils.buildCollectionInfo());
        SdkVerifyInfoBean verifyInfoBean = new SdkVerifyInfoBean();
        dataBean.setSdkVerifInfo(verifyInfoBean);
        // The returned string is posted as the request body, and the reply is parsed as
        // NiaAuthDataResp for the callback.
        String requestBody = JManager.getInstance().g(dataBean, resp, base64Face, gaNonce);
        AuthUtils.doPost(this, true, ApiConfig.AUTH_DATA_URL, requestBody, NiaAuthDataResp.class, callback);
    }

    @Override
    public void onAuthResult(byte[] faceBytes,String authIdCard, String authName, String authResult) {
        requestAuthForm(authResp, faceBytes, authIdCard, authName, authResult);
    }

    /**
     * Unlike requestAuth, this path encodes the face before showing loading and leaves request
     * building and posting to AuthUtils.requestNiaAuth.
     */
    public final void requestAuthForm(NiaAuthApplResp resp, byte[] faceBytes, String authIdCard, String authName, String authResult) {
        String base64Face = null;
        if (faceBytes != null && faceBytes.length > 0) {
            base64Face = Base64.encodeToString(faceBytes, Base64.NO_WRAP);
        }
        showLoading(getString(R.string.wa_loading_default));
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResponse(Object result, String message, int error_code) {
                NiaAuthDataResp response = (NiaAuthDataResp) result;
                dismissLoadingOnForm(AuthNia66Activity.this);
                errorCode = error_code;
                cancelMessage = response == null ? null : response.getRetMessage();
                if (error_code == 0) {
                    aborted = true;
                }
                showResult(response == null ? null : response.getResStr());
            }

            @Override
            public void onFailure(NetRequest request, Exception e) {
                dismissLoadingOnFormError(AuthNia66Activity.this);
                expired = true;
                showDialog(getString(R.string.wa_network_error), null, null,
                        successClick, null, false, false);
            }
        };

        AuthUtils.requestNiaAuth(
                this,
                resp,
                base64Face,
                authIdCard,
                authName,
                authResult,
                callback
        );
    }
}
