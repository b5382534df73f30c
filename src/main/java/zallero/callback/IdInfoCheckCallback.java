/*
 * Handles the ID info check started from AuthEntryActivity. Code 0 launches DecodeActivity with
 * the carried bundle. Another code sends a decode result with that code and the response message,
 * and a failed request sends 10004. In every case the loading dialog is dismissed and the entry
 * activity finishes, so it leaves the back stack.
 */
package zallero.callback;

import android.os.Bundle;

import authflow.support.AuthUtils;
import cn.obdavio.sdk.zallero.activities.AuthEntryActivity;
import cn.obdavio.sdk.zallero.activities.DecodeActivity;
import cn.obdavio.sdk.zallero.net.bean.resp.BaseResp;
import cn.obdavio.sdk.zallero.net.bean.resp.IDInfoCheckResp;
import http.NetRequest;
import loading.LoadingDialog;
import zallero.callback.ResultCallback;

public class IdInfoCheckCallback extends ResultCallback  {
    public final AuthEntryActivity activity;
    public final Bundle bundle;

    public IdInfoCheckCallback(AuthEntryActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onResponse(Object data, String retMessage, int operationFlag) {
        // Only getRetMessage is needed, so the reply is held as a BaseResp.
        BaseResp response = (IDInfoCheckResp) data;
        LoadingDialog.dismiss();
        if (operationFlag == 0){
            // 校验通过
            DecodeActivity.launch(activity, bundle);
        }else{
            // 验证失败
            String message = response != null ? response.getRetMessage() : null;
            AuthUtils.sendDecodeResult(operationFlag, message, null);
        }
        activity.finish();
    }

    @Override
    public void onFailure(NetRequest request, Exception exception) {
        LoadingDialog.dismiss();
        AuthUtils.sendDecodeResult(10004, null, null);
        activity.finish();
    }
}
