package cn.obdavio.sdk.zallero.net.bean.resquest.ga_auth;

/**
 * Envelope of an encrypted verification request: the client and request ids, the time, the AES
 * key (encrypted), the request's data (AES-encrypted, Base64) and the signature over them.
 */
public class BaseGaAuthBean {
    private String clientId;
    private String requestId;
    private long timestamp;
    private String aesKey;
    private String data;
    private String sign;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
