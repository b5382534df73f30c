package cn.obdavio.sdk.zallero.net.bean.resp.ga_auth;

/**
 * Envelope of the encrypted verification answers: the result code, its message, and the data
 * (AES-encrypted, Base64) that decrypts to a {@link BaseGaAuthData}.
 */
public class BaseGaAuthResp {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
