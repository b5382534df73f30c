/*
 * Collects the values sent when asking for authorization: most fields are filled by initializers
 * when the bean is constructed, using AuthUtils for the package name and signature and ApiConfig
 * for one value, while deviceId and pcVerif start null for the caller to set.
 */
package cn.obdavio.sdk.zallero.net.bean;

import authflow.support.AuthUtils;

import zallero.api.ApiConfig;

/**
 * @Desc 请求授权信息的必要参数bean
 */
public class SdkVerifyInfoBean {
    public String platform = "android"; //系统
    /**
     * Field initializers run on every construction, so AuthUtils.getAppContext() must already
     * return a usable context before this bean is created.
     */
    public String appId = AuthUtils.getPackageName2(AuthUtils.getAppContext()); //包名
    public String appSignature = AuthUtils.getAppSignature(AuthUtils.getAppContext());
    public String deviceId;
    public Object pcVerif;
    /**
     * Copies the ApiConfig value at construction time; changing ApiConfig.additionalVerif later
     * does not update existing instances.
     */
    public String additionalVerif = ApiConfig.additionalVerif;

    public String getAdditionalVerif() {
        return additionalVerif;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSignature() {
        return appSignature;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Object getPcVerif() {
        return pcVerif;
    }

    public String getPlatform() {
        return platform;
    }

    public void setAdditionalVerif(String additionalVerif) {
        this.additionalVerif = additionalVerif;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPcVerif(Object pcVerif) {
        this.pcVerif = pcVerif;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
