/*
 * Works through fields it shares with the activity: errorCode and cancelMessage are written here,
 * authDone and rejected are read. A network failure sets rejected, and a later lite-mode response
 * reads that flag.
 */
package callback;

import authflow.support.AuthUtils;
import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.ZalleRoConfig;
import cn.obdavio.sdk.zallero.activities.Auth66DecAndPhotoActivity;
import cn.obdavio.sdk.zallero.net.bean.resp.IDAuthBadgeResp;
import cn.obdavio.sdk.zallero.page.AuthResultPage;
import http.NetRequest;
import loading.LoadingDialog;
import zallero.callback.Auth66DecAndPhotoClickListener;
import zallero.callback.ResultCallback;

/**
 * Takes the server's answer to an ID-card badge check (card read, then face photo): keeps its code
 * and message on the activity, then reports and finishes (lite mode) or shows the result page; a
 * failed request marks the activity rejected (10004) and says the network failed.
 */
public class Auth66BadgeCallback extends ResultCallback {

    public final Auth66DecAndPhotoActivity activity;

    public Auth66BadgeCallback(Auth66DecAndPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object data, String message, int operationFlag) {
        IDAuthBadgeResp response = (IDAuthBadgeResp) data;
        Auth66DecAndPhotoActivity.dismissLoading(activity);
        // Stored before branching, because the lite-mode fallback reports these values; a null
        // response leaves the message null.
        activity.errorCode = operationFlag;
        activity.cancelMessage = response != null ? response.getRetMessage() : null;
        // Flag 0 is the only success and sets authDone, which the lite-mode branch checks first.
        if (operationFlag == 0) {
            Auth66DecAndPhotoActivity.setAuthDone(activity, true);
        }
        if (ZalleRoConfig.isLiteMode()) {
            // authDone is checked before rejected: flag 0 reports 10000 even after an earlier
            // network failure, while flag 5 with rejected unset reports 5 with the server's
            // message.
            if (activity.authDone) {
                AuthUtils.sendAuthResult(activity.certToken, 10000);
            } else if (activity.rejected) {
                AuthUtils.sendAuthResult(activity.certToken, 10004);
            } else {
                AuthUtils.sendAuthResultWithMessage(activity.certToken, activity.errorCode, activity.cancelMessage);
            }
            activity.finish();
        } else {
            AuthResultPage page = new AuthResultPage(activity);
            page.setAuth66DecAndPicture(response != null ? response.getResStr() : null);
            // The failure reason is shown only for a non-zero flag and reuses the server's
            // message.
            if (operationFlag != 0) {
                page.setAuthFailReason(response != null ? response.getRetMessage() : null);
            }
            page.setBtnListener(new Auth66DecAndPhotoClickListener(activity, operationFlag, response));
            activity.showPage(page, true);
        }
    }

    @Override
    public void onFailure(NetRequest request, Exception e) {
        Auth66DecAndPhotoActivity.setRejected(activity, true);
        LoadingDialog.dismiss();
        activity.showDialog(activity.getString(R.string.wa_network_error), null, null, activity.confirmListener, null, false, false);
    }
}
