package cn.obdavio.sdk.zallero.net.bean.resp;

/**
 * Common part of the verification server's answers: the result code (0 on success) and its
 * message, read from the JSON keys "retCode" and "retMessage".
 */
public class BaseResp {
    public int retCode;
    public String retMessage;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }
}
