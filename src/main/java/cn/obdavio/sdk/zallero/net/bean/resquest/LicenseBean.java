package cn.obdavio.sdk.zallero.net.bean.resquest;

/**
 * The body of a liveness-licence request: the platform, the host app's id and the liveness vendor
 * the licence is for.
 */
public class LicenseBean extends BaseBean {
    public String platform;
    public String appId;
    public String lvdtType;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setLvdtType(String lvdtType) {
        this.lvdtType = lvdtType;
    }
}
