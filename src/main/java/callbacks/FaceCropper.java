package callbacks;

import app.zallero.capture.SafetyChecker;
import authflow.support.AuthUtils;
import cn.obdavio.sdk.zallero.activities.ga_auth.AuthEntryGaAuthActivity;
import cn.obdavio.sdk.zallero.net.bean.resp.ga_auth.GaAuthCheckCertTokenResp;
import loading.LoadingDialog;

/**
 * The safety check before a public-security verification opens its page: when it passes, the
 * page for the token's mode opens; when it fails, its code and message are reported with the
 * token and the entry screen closes. Both run on the activity's handler.
 */
public class FaceCropper implements SafetyChecker.SafetyCheckCallback {

    public final AuthEntryGaAuthActivity activity;
    public final GaAuthCheckCertTokenResp certTokenResp;

    public FaceCropper(AuthEntryGaAuthActivity activity, GaAuthCheckCertTokenResp certTokenResp) {
        this.activity = activity;
        this.certTokenResp = certTokenResp;
    }

    @Override
    public void onSuccess() {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                AuthEntryGaAuthActivity.navigateByMode(activity, certTokenResp);
            }
        });
    }

    @Override
    public void onFailure(final int code, final String message) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
                AuthUtils.sendAuthResultWithMessage(certTokenResp.getCertToken(), code, message);
                activity.finish();
            }
        });
    }
}
