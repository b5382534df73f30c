/*
 * Ends the decode flow when the ID info check request finishes. A reply calls onCheckFinished and
 * a failure calls onCheckFailed. Both then send result code 10000 with the activity's stored
 * idInfoEntity and close DecodeActivity.
 */
package zallero.callback;

import authflow.support.AuthUtils;
import cn.obdavio.sdk.zallero.activities.DecodeActivity;
import cn.obdavio.sdk.zallero.net.bean.resp.IDInfoCheckResp;
import http.NetRequest;
import zallero.callback.ResultCallback;

public class DecodeResultCallback extends ResultCallback {

    public final DecodeActivity activity;

    public DecodeResultCallback(DecodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object data, String message, int operationFlag) {
        IDInfoCheckResp response = (IDInfoCheckResp) data;

        DecodeActivity.onCheckFinished(activity);
        AuthUtils.sendDecodeResult(10000, null, activity.idInfoEntity);
        activity.finish();
    }

    @Override
    public void onFailure(NetRequest request, Exception exception) {
        DecodeActivity.onCheckFailed(activity);
        AuthUtils.sendDecodeResult(10000, null, activity.idInfoEntity);
        activity.finish();
    }
}
