package cn.obdavio.sdk.zallero.net.bean.resquest;

import cn.obdavio.sdk.zallero.net.bean.AuthorizInfoBean;
import cn.obdavio.sdk.zallero.net.bean.CollectionInfo;
import cn.obdavio.sdk.zallero.net.bean.SdkVerifyInfoBean;

/**
 * The body of an ID-card badge check: the card's data read by the reader with the face photo and
 * the reader's image, the application's authorization, the SDK and collection information.
 */
public class IDAuthBageDataBean extends BaseBean {

    public AuthData authData;
    public SdkVerifyInfoBean sdkVerifInfo;
    public AuthorizInfoBean authorizInfo;
    public CollectionInfo collectionInfo;

    public void setAuthData(AuthData authData) {
        this.authData = authData;
    }

    public void setSdkVerifInfo(SdkVerifyInfoBean sdkVerifInfo) {
        this.sdkVerifInfo = sdkVerifInfo;
    }

    public void setAuthorizInfo(AuthorizInfoBean authorizInfo) {
        this.authorizInfo = authorizInfo;
    }

    public void setCollectionInfo(CollectionInfo collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    /** The card holder's data, the face photo and the reader's image (Base64). */
    public static class AuthData {
        public IdInfoEntity idInfo;
        public String portrait;
        public String readImg;

        public void setIdInfo(IdInfoEntity idInfo) {
            this.idInfo = idInfo;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setReadImg(String readImg) {
            this.readImg = readImg;
        }
    }
}
