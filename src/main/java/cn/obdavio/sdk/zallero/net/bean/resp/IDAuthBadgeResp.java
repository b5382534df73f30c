package cn.obdavio.sdk.zallero.net.bean.resp;

/**
 * The verification server's answer to a submitted ID-card badge check (code and message).
 */
public class IDAuthBadgeResp extends BaseResp {
    private String resStr;

    /** The signed result string the app hands back to its caller. */
    public String getResStr() {
        return resStr;
    }
}
