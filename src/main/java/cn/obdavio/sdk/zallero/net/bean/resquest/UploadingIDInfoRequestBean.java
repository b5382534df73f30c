package cn.obdavio.sdk.zallero.net.bean.resquest;

import cn.obdavio.sdk.zallero.net.bean.SdkVerifyInfoBean;

/**
 * The body of an ID-card data check: the card's data as read (with the reader's image), the
 * business token of the request and the SDK information.
 */
public class UploadingIDInfoRequestBean extends BaseBean {
    public String businessToken;
    public SdkVerifyInfoBean sdkVerifyInfo;
    public IdInfoEntity authData;

    public void setBusinessToken(String businessToken) {
        this.businessToken = businessToken;
    }

    public void setSdkVerifyInfo(SdkVerifyInfoBean sdkVerifyInfo) {
        this.sdkVerifyInfo = sdkVerifyInfo;
    }

    public void setAuthData(IdInfoEntity authData) {
        this.authData = authData;
    }
}
