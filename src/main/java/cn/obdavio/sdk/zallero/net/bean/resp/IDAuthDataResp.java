package cn.obdavio.sdk.zallero.net.bean.resp;

/**
 * The verification server's answer to a submitted identity verification: besides the code and
 * message, the signed result string the app hands back to its caller.
 */
public class IDAuthDataResp extends BaseResp {
    private String resStr;

    public String getResStr() {
        return resStr;
    }
}
