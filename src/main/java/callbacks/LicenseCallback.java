package callbacks;

import android.text.TextUtils;

import authflow.support.AuthUtils;

import cn.obdavio.sdk.zallero.activities.ga_auth.AuthEntryGaAuthActivity;
import cn.obdavio.sdk.zallero.net.bean.resp.LicenseResp;
import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.GaAuthCheckCertTokenResp;
import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.GaLicenseResp;
import cn.obdavio.sdk.zallero.util.controller.FaceDetectController;

import http.NetRequest;

import loading.LoadingDialog;

import zallero.callback.ResultCallback;

/**
 * The licence answer of the public-security flow. Only code 0 with a licence string sets up the
 * liveness engine of the given type with it and goes on to the safety check before the mode's
 * page; an answer without a licence reports 10011, a failed request 10004, and the entry screen
 * closes.
 */
public class LicenseCallback extends ResultCallback {

    public final AuthEntryGaAuthActivity activity;
    public final String lvdtType;
    public final GaAuthCheckCertTokenResp certTokenResp;

    public LicenseCallback(AuthEntryGaAuthActivity activity, String lvdtType, GaAuthCheckCertTokenResp certTokenResp) {
        this.activity = activity;
        this.lvdtType = lvdtType;
        this.certTokenResp = certTokenResp;
    }

    @Override
    public void onResponse(Object data, String message, int code) {
        LicenseResp.LicenseBean license = data != null ? ((GaLicenseResp) data).getLicense() : null;
        if (code == 0 && license != null && !TextUtils.isEmpty(license.getLicenseStr())) {
            FaceDetectController.resetFlag();
            FaceDetectController.getInstance().setLivenessType(lvdtType)
                    .initLansaTecController(license.getLicenseStr(), license.getLicenseKey(), Integer.MAX_VALUE);
            AuthEntryGaAuthActivity.startLivenessCheck(activity, certTokenResp);
            return;
        }
        LoadingDialog.dismiss();
        AuthUtils.sendAuthResult(certTokenResp.getCertToken(), 10011);
        activity.finish();
    }

    @Override
    public void onFailure(NetRequest request, Exception e) {
        LoadingDialog.dismiss();
        AuthUtils.sendAuthResult(certTokenResp.getCertToken(), 10004);
        activity.finish();
    }
}
