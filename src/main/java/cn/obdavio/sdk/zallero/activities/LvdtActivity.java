/*
 * Deprecated liveness-only screen. It reads the authorization bean stored as JSON under
 * "LVDTapplyAuthorizBean" into sessionId and certTokenSignature. When the base class reports a
 * capture with images and a hack sign, it posts that sign to the liveness endpoint and lets
 * OnlyLivenessCallback handle the response. The four-argument onAuthSuccess path is empty, so only
 * the image-based path sends a request.
 */
package cn.obdavio.sdk.zallero.activities;

import android.os.Bundle;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BaseOnlyLvdtAuthActivity;
import cn.obdavio.sdk.zallero.net.bean.AuthorizInfoBean;
import cn.obdavio.sdk.zallero.net.bean.resp.LivenessResp;
import cn.obdavio.sdk.zallero.net.bean.resquest.OnlyLivenessBean;

import zallero.api.ApiConfig;

import authflow.support.AuthUtils;

import handlers.OnlyLivenessCallback;

@Deprecated
public class LvdtActivity extends BaseOnlyLvdtAuthActivity {

    @Override
    public boolean parseArguments(Bundle args) {
        AuthorizInfoBean authorizInfoBean = AuthUtils.getJsonFromBundle(args,
                "LVDTapplyAuthorizBean", AuthorizInfoBean.class);
        if (authorizInfoBean != null) {
            this.sessionId = authorizInfoBean.getCertToken();
            this.certTokenSignature = authorizInfoBean.getCertTokenSignature();
        } else {
            // A missing or unparsable bean makes argument parsing fail.
            return false;
        }
        return true;
    }

    @Override
    public void onAuthSuccessWithImages(byte[] frameData, byte[] avatar, String hackSign) {
        // Only the hack sign is forwarded; frame data and avatar are not sent.
        requestLiveness(hackSign);
    }

    @Override
    public void onAuthSuccess(byte[] rpData, String certifyId, String stZIM, String stDrabelioVerifyResult) {

    }

    public final void requestLiveness(String hackSign) {
        String text = getString(R.string.wa_loading_live);
        showLoading(text);

        OnlyLivenessBean livenessBean = new OnlyLivenessBean();

        OnlyLivenessBean.AuthDataBean authDataBean = new OnlyLivenessBean.AuthDataBean();
        authDataBean.setHackParam(hackSign);

        livenessBean.setAuthData(authDataBean);

        livenessBean.setAuthorizInfo(new AuthorizInfoBean(sessionId, certTokenSignature));
        // The app ID sent is the host application's package name.
        livenessBean.setAppId(AuthUtils.getAppContext().getPackageName());
        livenessBean.setPlatform("android");

        OnlyLivenessCallback callback = new OnlyLivenessCallback(this);
        AuthUtils.postRequest(this, ApiConfig.livenessUrl, livenessBean, LivenessResp.class, callback);
    }
}
