package handlers;

import android.app.Activity;

import authflow.support.AuthUtils;

import cn.obdavio.sdk.zallero.activities.LvdtActivity;
import cn.obdavio.sdk.zallero.net.bean.resp.LivenessResp;

import http.NetRequest;

import loading.LoadingDialog;

import zallero.callback.ResultCallback;

/**
 * The answer to a liveness-only upload ({@link LvdtActivity}): the loading dialog closes; code 0
 * is reported as 10000 with its standard message, any other code with the server's message, a
 * failed request as 10004, each with the screen's token; the screen closes in every case.
 */
public class OnlyLivenessCallback extends ResultCallback {

    public final Activity activity;
    public final String token;

    public OnlyLivenessCallback(LvdtActivity activity) {
        this(activity, activity.sessionId);
    }

    public OnlyLivenessCallback(Activity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onResponse(Object data, String message, int code) {
        LivenessResp resp = (LivenessResp) data;
        LoadingDialog.dismiss();
        if (code == 0) {
            AuthUtils.sendLvdtResult(token, 10000, AuthUtils.getResultMessage(10000));
        } else {
            AuthUtils.sendLvdtResult(token, code, resp != null ? resp.getRetMessage() : null);
        }
        activity.finish();
    }

    @Override
    public void onFailure(NetRequest request, Exception e) {
        LoadingDialog.dismiss();
        AuthUtils.sendLvdtResult(token, 10004, AuthUtils.getResultMessage(10004));
        activity.finish();
    }
}
