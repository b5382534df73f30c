/*
 * Deprecated liveness-only request bean holding authData, authorizInfo, platform and appId. It
 * declares no constructor, so every field starts null and must be set through its setter or
 * directly.
 */
package cn.obdavio.sdk.zallero.net.bean.resquest;

import cn.obdavio.sdk.zallero.net.bean.AuthorizInfoBean;

@Deprecated
public class OnlyLivenessBean extends BaseBean {



    public AuthDataBean authData;
    public AuthorizInfoBean authorizInfo;
    public String platform;
    public String appId;

    public String getAppId() {
        return appId;
    }

    public AuthDataBean getAuthData() {
        return authData;
    }

    public AuthorizInfoBean getAuthorizInfo() {
        return authorizInfo;
    }

    public String getPlatform() {
        return platform;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAuthData(AuthDataBean authData) {
        this.authData = authData;
    }

    public void setAuthorizInfo(AuthorizInfoBean authorizInfo) {
        this.authorizInfo = authorizInfo;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Deprecated payload of param and portrait; param is reached through getHackParam and
     * setHackParam rather than accessors named after the field.
     */
    @Deprecated
    public static class AuthDataBean {

        public String param;
        public String portrait;


        public String getHackParam() {
            return param;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setHackParam(String param) {
            this.param = param;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

    }
}
