/*
 * Button handler for the photo-auth result page: on click it sends the stored outcome for the
 * activity's cert token, then finishes the activity. Error code 0 is reported as 10000. Any other
 * code goes out with the response message, or null if there was no response.
 */
package zallero.callback;

import android.view.View;

import authflow.support.AuthUtils;
import cn.obdavio.sdk.zallero.activities.Auth66PhotoActivity;
import cn.obdavio.sdk.zallero.net.bean.resp.IDAuthDataResp;

public class Auth66PhotoClickListener implements View.OnClickListener{
    public final Auth66PhotoActivity activity;
    public final int errorCode;
    public final IDAuthDataResp response;

    public Auth66PhotoClickListener(Auth66PhotoActivity activity, int errorCode, IDAuthDataResp response) {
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
