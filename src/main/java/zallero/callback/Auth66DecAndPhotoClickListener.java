/*
 * Click handler that reports the outcome of a finished auth step through AuthUtils with the
 * activity's cert token, then closes the activity. An error code of 0 sends code 10000. Any other
 * code is sent with the response's message, or with null when no response came.
 */
package zallero.callback;

import android.view.View;

import authflow.support.AuthUtils;
import cn.obdavio.sdk.zallero.activities.Auth66DecAndPhotoActivity;
import cn.obdavio.sdk.zallero.net.bean.resp.IDAuthBadgeResp;

public class Auth66DecAndPhotoClickListener implements View.OnClickListener{
    public final Auth66DecAndPhotoActivity activity;
    public final int errorCode;
    public final IDAuthBadgeResp response;

    public Auth66DecAndPhotoClickListener(Auth66DecAndPhotoActivity activity, int errorCode, IDAuthBadgeResp response) {
        this.activity = activity;
        this.errorCode = errorCode;
        this.response = response;
    }

    @Override
    public void onClick(View view) {

        // 发送认证结果
        if (this.errorCode == 0){
            AuthUtils.sendAuthResult(activity.certToken, 10000);
        }else{
            AuthUtils.sendAuthResultWithMessage(activity.certToken,
                    this.errorCode, this.response != null ? this.response.getRetMessage() : null);
        }
        activity.finish();
    }
}
