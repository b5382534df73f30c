package cn.obdavio.sdk.zallero.net.bean.resp;

import cn.obdavio.sdk.zallero.net.bean.AuthorizInfoBean;
import cn.obdavio.sdk.zallero.net.bean.resquest.IdInfoEntity;

/**
 * An identity verification application: who is verified ({@link IdInfoEntity}), the certificate
 * token that authorises it, and the auth data (mode and scene). Built by the entry screen from
 * the request, or read from JSON.
 */
public class IDAuthApplResp extends BaseResp {
    private AuthorizInfoBean authorizInfo;
    private IdInfoEntity idInfo;
    private AuthDataBean authData;

    public AuthorizInfoBean getAuthorizInfo() {
        return authorizInfo;
    }

    public void setAuthorizInfo(AuthorizInfoBean authorizInfo) {
        this.authorizInfo = authorizInfo;
    }

    public IdInfoEntity getIdInfo() {
        return idInfo;
    }

    public void setIdInfo(IdInfoEntity idInfo) {
        this.idInfo = idInfo;
    }

    public AuthDataBean getAuthData() {
        return authData;
    }

    public void setAuthData(AuthDataBean authData) {
        this.authData = authData;
    }

    /** The verification mode (0: not set yet) and the scene (operation type) it runs in. */
    public static class AuthDataBean {
        private int mode;
        private String authScene;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public String getAuthScene() {
            return authScene;
        }

        public void setAuthScene(String authScene) {
            this.authScene = authScene;
        }
    }
}
