/*
 * Handles the liveness license reply for AuthEntryActivity and chooses how the flow continues.
 * With code 0 and a license list, the first entry's type must be one of two known vendors. That
 * type is set on the shared FaceDetectController and every entry goes to initFaceController. The
 * flow then moves to LvdtActivity3 or to runSafetyCheck, by request type. A single license string
 * goes to initLivenessSdk instead. Other replies report code 10011 and a failed request reports
 * 10004, and the activity then finishes.
 */
package zallero.callback;

import android.text.TextUtils;

import authflow.support.AuthUtils;
import cn.obdavio.sdk.zallero.activities.AuthEntryActivity;
import cn.obdavio.sdk.zallero.activities.LvdtActivity3;
import cn.obdavio.sdk.zallero.base.BaseEntryActivity;
import cn.obdavio.sdk.zallero.net.bean.resp.NewLicenseResp;
import cn.obdavio.sdk.zallero.util.controller.FaceDetectController;
import http.NetRequest;
import loading.LoadingDialog;
import zallero.callback.ResultCallback;

public class LicenseCallback extends ResultCallback {
    public final AuthEntryActivity activity;

    public LicenseCallback(AuthEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object, String url, int operationFlag) {
        NewLicenseResp response = (NewLicenseResp) object;

        // The list form is tried before the single-license form, so a reply carrying both uses the
        // list.
        if (operationFlag == 0 && response.getLicenseList() != null && !response.getLicenseList().isEmpty()) {
            String baseVendor = response.getLicenseList().get(0).getLvdtType();
            switch (baseVendor) {
                case "drabelio":
                    FaceDetectController.getInstance().setLivenessType("drabelio");
                    break;
                case "lansaTec":
                    FaceDetectController.getInstance().setLivenessType("lansaTec");
                    break;
                // An unknown first type stops the whole list, even if later entries name a known
                // vendor.
                default:
                    LoadingDialog.dismiss();
                    if (activity.requestType.equals("lvdt")) {
                        // lvdt requests report through sendLvdtResult with no token; other
                        // requests report to both auth channels with the requestContent token.
                        AuthUtils.sendLvdtResult(null, 10011,
                                AuthUtils.getResultMessage(10011));
                    } else {
                        AuthUtils.sendAuthResult(activity.requestContent.getCertToken(), 10011);
                        AuthUtils.sendNiaAuthResult(activity.requestContent.getCertToken(), 10011);
                    }

                    activity.finish();
                    return;
            }

            // Only the first entry's type was checked, so entries of any type are handed on here.
            for (NewLicenseResp.LicenseListBean licenseListBean : response.getLicenseList()) {
                activity.initFaceController(licenseListBean.getLvdtType(), licenseListBean);
            }
            if (activity.requestType.equals("lvdt")) {
                LoadingDialog.dismiss();
                BaseEntryActivity entryActivity = activity;
                LvdtActivity3.launch(entryActivity, entryActivity.lvdtRequest.getCertToken(), activity.lvdtRequest.getCertTokenSignature());
            } else {
                // Unlike the lvdt path, this path does not dismiss the loading dialog.
                activity.runSafetyCheck();
            }


        }else if (operationFlag == 0 && response.getLicense() != null && !TextUtils.isEmpty(response.getLicense().getLicenseStr())){
            activity.initLivenessSdk(response.getLicense());
        }else{
            LoadingDialog.dismiss();
            if (activity.requestType.equals("lvdt")) {
                AuthUtils.sendLvdtResult(null, 10011,
                        AuthUtils.getResultMessage(10011));

            } else {
                AuthUtils.sendAuthResult(activity.requestContent.getCertToken(), 10011);
                AuthUtils.sendNiaAuthResult(activity.requestContent.getCertToken(), 10011);
            }

            activity.finish();
        }
    }

    @Override
    public void onFailure(NetRequest request, Exception exception) {
        LoadingDialog.dismiss();
        AuthUtils.sendAuthResult(activity.requestContent.getCertToken(),
                10004);
        AuthUtils.sendNiaAuthResult(activity.requestContent.getCertToken(), 10004);
        activity.finish();
    }
}
