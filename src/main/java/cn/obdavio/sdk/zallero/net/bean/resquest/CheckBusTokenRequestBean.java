package cn.obdavio.sdk.zallero.net.bean.resquest;

import cn.obdavio.sdk.zallero.net.bean.SdkVerifyInfoBean;

/**
 * Asks the verification server to check the ID information a business token stands for.
 */
public class CheckBusTokenRequestBean extends BaseBean {
    private String businessToken;
    private SdkVerifyInfoBean sdkVerifyInfo;

    public void setBusinessToken(String businessToken) {
        this.businessToken = businessToken;
    }

    public void setSdkVerifyInfo(SdkVerifyInfoBean sdkVerifyInfo) {
        this.sdkVerifyInfo = sdkVerifyInfo;
    }
}
