package cn.obdavio.sdk.zallero.net.bean.resquest.ga_auth;

import cn.obdavio.sdk.zallero.net.bean.AuthorizInfoBean;
import cn.obdavio.sdk.zallero.net.bean.SdkVerifyInfoBean;
import cn.obdavio.sdk.zallero.net.bean.resquest.BaseBean;

/**
 * The body that asks what a public-security verification token allows: the token's authorization
 * and the SDK information (sent encrypted).
 */
public class GaAuthCheckCertTokenBean extends BaseBean {
    public SdkVerifyInfoBean sdkVerifInfo;
    public AuthorizInfoBean authorizInfo;

    public void setSdkVerifInfo(SdkVerifyInfoBean sdkVerifInfo) {
        this.sdkVerifInfo = sdkVerifInfo;
    }

    public void setAuthorizInfo(AuthorizInfoBean authorizInfo) {
        this.authorizInfo = authorizInfo;
    }
}
