/*
 * Handles an Auth66Activity network reply, using closeLoading and stopLoading as its loading
 * helpers. A reply keeps its code and message on the activity, sets aborted on code 0 and shows
 * the response string, or null if there is none. On failure it sets expired and shows a network
 * error dialog wired to successClick.
 */
package zallero.callback;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.activities.Auth66Activity;
import cn.obdavio.sdk.zallero.net.bean.resp.IDAuthDataResp;
import http.NetRequest;
import zallero.callback.ResultCallback;

public class Auth66StepCallback extends ResultCallback {

    public final Auth66Activity activity;

    public Auth66StepCallback(Auth66Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object data, String message, int operationFlag) {
        IDAuthDataResp response = (IDAuthDataResp) data;
        Auth66Activity.closeLoading(activity);
        activity.errorCode = operationFlag;
        activity.cancelMessage = response != null ? response.getRetMessage() : null;

        if (operationFlag == 0){
            activity.aborted = true;
        }
        activity.showResult(response != null ? response.getResStr() : null);
    }

    @Override
    public void onFailure(NetRequest request, Exception exception) {
        Auth66Activity.stopLoading(activity);
        activity.expired = true;

        activity.showDialog(activity.getString(R.string.wa_network_error),
                null, null, activity.successClick, null, false, false);
    }
}
