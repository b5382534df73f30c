/*
 * Handles the network reply for the photo auth step of Auth66PhotoActivity. A reply stores its
 * code and message on the activity and marks the activity done on code 0. In lite mode the result
 * is sent at once and the activity closes. Otherwise a result page is shown, and its button sends
 * the result through Auth66PhotoClickListener. A failed request marks the activity rejected and
 * shows a network error dialog.
 */
package zallero.callback;

import authflow.support.AuthUtils;
import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.ZalleRoConfig;
import cn.obdavio.sdk.zallero.activities.Auth66PhotoActivity;
import cn.obdavio.sdk.zallero.net.bean.resp.IDAuthDataResp;
import cn.obdavio.sdk.zallero.page.AuthResultPage;
import http.NetRequest;
import loading.LoadingDialog;
import zallero.callback.ResultCallback;

public class Auth66PhotoCallback extends ResultCallback {

    public final Auth66PhotoActivity activity;

    public Auth66PhotoCallback(Auth66PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object data, String message, int operationFlag) {
        IDAuthDataResp response = (IDAuthDataResp) data;
        Auth66PhotoActivity.dismissLoading(activity);

        // These are stored before the branch because the lite-mode fallback reads them back from
        // the activity.
        activity.errorCode = operationFlag;
        activity.cancelMessage = response != null ? response.getRetMessage() : null;
        if (operationFlag == 0){
            Auth66PhotoActivity.setAuthDone(activity, true);
        }

        if (ZalleRoConfig.isLiteMode()){
            // Done wins over rejected; with neither flag set, the stored code and message are
            // sent.
            if (activity.authDone){
                AuthUtils.sendAuthResult(activity.certToken, 10000);
            }else if (activity.rejected){
                AuthUtils.sendAuthResult(activity.certToken, 10004);
            }else{
                AuthUtils.sendAuthResultWithMessage(activity.certToken,
                        activity.errorCode, activity.cancelMessage);
            }
            activity.finish();
        }else{
            AuthResultPage page = new AuthResultPage(activity);

            page.setAuth66InputAndPicture((response != null) ? response.getResStr() : null);
            if (operationFlag != 0){
                page.setAuthFailReason((response != null) ? response.getRetMessage() : null);
            }
            page.setBtnListener(new Auth66PhotoClickListener(activity, operationFlag, response));
            activity.showPage(page, true);
        }
    }

    @Override
    public void onFailure(NetRequest request, Exception e) {
        Auth66PhotoActivity.setRejected(activity, true);
        LoadingDialog.dismiss();
        activity.showDialog(activity.getString(R.string.wa_network_error), null, null, activity.confirmListener, null, false , false);
    }
}
