/*
 * Submits the face capture results of an ID authentication flow. The activity is launched with a
 * JSON-serialized IDAuthApplResp, which parseArguments restores before any result arrives; its
 * cert token is kept in captcha. When the base class delivers a capture, one of two paths
 * Base64-encodes the photo and sends it. The legacy path builds an IDAuthDataBean and posts it to
 * the sdkauth endpoint while a loading dialog is shown. The other path hands the photo and
 * identity fields to AuthUtils.requestIdAuth. Responses go to callback objects that hold this
 * activity.
 */
package cn.obdavio.sdk.zallero.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import zallero.callback.Auth66ResultCallback;
import zallero.callback.Auth66StepCallback;
import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BaseLvdtAuthActivity;
import cn.obdavio.sdk.zallero.net.bean.SdkVerifyInfoBean;
import cn.obdavio.sdk.zallero.net.bean.resp.IDAuthApplResp;
import cn.obdavio.sdk.zallero.net.bean.resp.IDAuthDataResp;
import cn.obdavio.sdk.zallero.net.bean.resquest.IDAuthDataBean;
import cn.obdavio.sdk.zallero.util.JManager;
import zallero.api.ApiConfig;
import loading.LoadingDialog;
import authflow.support.AuthUtils;
import zallero.util.JsonCodec;

public class Auth66Activity extends BaseLvdtAuthActivity {

    public IDAuthApplResp authApplResp;

    /**
     * Puts the response as JSON under the key "idAuthAppResp", the same extra key the other
     * launchers in this package use. The caller is finished, and overridePendingTransition(0, 0)
     * suppresses the switch animation.
     */
    public static void startAuthActivity(Activity context, IDAuthApplResp idAuthAppResp) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("idAuthAppResp", JsonCodec.obtain().toJson(idAuthAppResp));
        intent.setClass(context, Auth66Activity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.finish();
        context.overridePendingTransition(0, 0);
    }

    /**
     * Each of the static loading helpers in this class only dismisses the shared LoadingDialog.
     */
    public static void dismissLoading(Auth66Activity activity) {
        LoadingDialog.dismiss();
    }

    public static void hideLoading(Auth66Activity activity) {
        LoadingDialog.dismiss();
    }

    public static void closeLoading(Auth66Activity activity) {
        LoadingDialog.dismiss();
    }

    @Override
    public boolean parseArguments(Bundle state) {
        authApplResp = AuthUtils.parseIdAuthApplResp(state);
        if (authApplResp != null) {
            captcha = authApplResp.getAuthorizInfo().getCertToken();
            return true;
        }
        return false;
    }

    @Override
    public void onAuthResultLegacy(byte[] photoBytes, byte[] videoBytes, String livenessCheckMode) {
        showLoading(getString(R.string.wa_loading_default));
        // A null or zero-length photo yields a null faceImage rather than an empty string. NO_WRAP
        // keeps the Base64 text on one line so it can sit inside a JSON body.
        String faceImage = photoBytes != null && photoBytes.length > 0
                ? Base64.encodeToString(photoBytes, Base64.NO_WRAP)
                : null;
        Auth66ResultCallback callback = new Auth66ResultCallback(this);

        IDAuthDataBean dataBean = new IDAuthDataBean();
        dataBean.setClientType("sdk");
        dataBean.setApiVersion("3.2.0");
        dataBean.setCollectionInfo(AuthUtils.buildCollectionInfo());
        dataBean.setSdkVerifInfo(new SdkVerifyInfoBean());

        // JManager builds the request body from the bean, the application response, the photo and
        // the liveness mode; the client type and API version set above go with it.
        String jsonBody = JManager.getInstance().buildAuthBody(dataBean, authApplResp, faceImage, livenessCheckMode);
        String url = ApiConfig.baseUrl + "sdkauth";
        AuthUtils.doPost(this, true, url, jsonBody, IDAuthDataResp.class, callback);
    }

    @Override
    public void onAuthResult(byte[] photoBytes, String idNumber, String name, String setValue) {
        String faceImage = photoBytes != null && photoBytes.length > 0
                ? Base64.encodeToString(photoBytes, Base64.NO_WRAP)
                : null;
        // Unlike the legacy path, no loading dialog is shown here before the request.
        AuthUtils.requestIdAuth(this, authApplResp, faceImage, idNumber, name, setValue, new Auth66StepCallback(this));
    }

    public static void stopLoading(Auth66Activity activity) {
        LoadingDialog.dismiss();
    }
}
