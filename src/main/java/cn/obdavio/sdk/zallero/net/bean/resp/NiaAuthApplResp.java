package cn.obdavio.sdk.zallero.net.bean.resp;

import cn.obdavio.sdk.zallero.net.bean.AuthorizInfoBean;

/**
 * A public-security ("NIA") verification application: the certificate token that authorises it
 * and its auth mode (0: not set yet).
 */
public class NiaAuthApplResp extends BaseResp {
    private AuthorizInfoBean authorizInfo;
    private AuthDataEntity authData;

    public AuthorizInfoBean getAuthorizInfo() {
        return authorizInfo;
    }

    public void setAuthorizInfo(AuthorizInfoBean authorizInfo) {
        this.authorizInfo = authorizInfo;
    }

    public AuthDataEntity getAuthData() {
        return authData;
    }

    public void setAuthData(AuthDataEntity authData) {
        this.authData = authData;
    }

    /** The auth mode of the application. */
    public static class AuthDataEntity {
        private int authMode;

        public int getAuthMode() {
            return authMode;
        }

        public void setAuthMode(int authMode) {
            this.authMode = authMode;
        }
    }
}
