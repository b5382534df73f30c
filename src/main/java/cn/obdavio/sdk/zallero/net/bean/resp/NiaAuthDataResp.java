package cn.obdavio.sdk.zallero.net.bean.resp;

/**
 * The verification server's answer to a submitted public-security verification: besides the code and
 * message, the signed result string the app hands back to its caller.
 */
public class NiaAuthDataResp extends BaseResp {
    private String resStr;

    public String getResStr() {
        return resStr;
    }
}
