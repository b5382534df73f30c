/*
 * Request bean for a liveness-only check. The Context constructor fills appId, platform and
 * authorizInfo up front, while authData and mayiData stay null until a setter assigns them. Two
 * nested plain beans hold the liveness payload and the mayiData pair.
 */
package cn.obdavio.sdk.zallero.net.bean.resquest;

import android.content.Context;

import cn.obdavio.sdk.zallero.net.bean.AuthorizInfoBean;

public class NewOnlyLivenessBean extends BaseBean {


    public String appId;

    public String platform;



    public AuthDataBean authData;
    public AuthorizInfoBean authorizInfo;
    public MayiData mayiData;

    /**
     * Builds authorizInfo from the mode and tag arguments as given, takes appId from the package
     * name and sets platform to "android"; this is the only constructor, so a Context is always
     * required.
     */
    public NewOnlyLivenessBean(Context context, String authorizMode, String authorizTag) {
        this.appId = context.getPackageName();
        platform = "android";
        this.authorizInfo = new AuthorizInfoBean(authorizMode, authorizTag);

    }

    public String getAppId() {
        return appId;
    }

    public AuthDataBean getAuthData() {
        return authData;
    }

    public AuthorizInfoBean getAuthorizInfo() {
        return authorizInfo;
    }

    public MayiData getMayiData() {
        return mayiData;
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

    public void setMayiData(MayiData mayiData) {
        this.mayiData = mayiData;
    }


    public void setPlatform(String platform) {
        this.platform = platform;
    }


    /**
     * Holds bizId and secureData; the two-argument constructor fills both at once, and the empty
     * one leaves both null for setters.
     */
    public static class MayiData {
        public String bizId;
        public String secureData;

        public String getBizId() {
            return bizId;
        }

        public String getSecureData() {
            return secureData;
        }

        public void setBizId(String bizId) {
            this.bizId = bizId;
        }

        public void setSecureData(String secureData) {
            this.secureData = secureData;
        }

        public MayiData(String bizId, String secureData) {
            this.bizId = bizId;
            this.secureData = secureData;
        }

        public MayiData() {
        }
    }

    /**
     * Holds param, portrait and detectType as strings, all null until set.
     */
    public static class AuthDataBean {

        public String param;
        public String portrait;
        public String detectType;

        public String getDetectType() {
            return detectType;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        /**
         * This pair and getParam/setParam act on the same param field, so a value set through
         * either pair is visible through the other.
         */
        public String getHackParam() {
            return param;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setDetectType(String detectType) {
            this.detectType = detectType;
        }

        public void setHackParam(String param) {
            this.param = param;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

    }
}
