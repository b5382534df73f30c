package cn.obdavio.sdk.zallero.net.bean.resp.ga_auth;

/**
 * The decrypted answer to a public-security verification: its result (0 passed) and the signed
 * result string the app hands back to its caller.
 */
public class GaAuthRequestAuthResp extends BaseGaAuthData {
    public int authRes;
    public String resStr;

    public int getAuthRes() {
        return authRes;
    }

    public String getResStr() {
        return resStr;
    }
}
