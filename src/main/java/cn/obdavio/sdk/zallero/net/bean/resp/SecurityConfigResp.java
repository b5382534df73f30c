/*
 * Holds a security configuration response on top of BaseResp, with apiVersion, httpStatus, bizId
 * and an encrypted configuration string, none of which is decoded or checked here.
 */
package cn.obdavio.sdk.zallero.net.bean.resp;

public class SecurityConfigResp extends BaseResp {

    public String apiVersion;
    /**
     * Kept as a string here, unlike the int httpStatus in ZetaFaceDetectResp.
     */
    public String httpStatus;
    public String encryptedConfig;
    public String bizId;

    public String getApiVersion() {
        return apiVersion;
    }

    public String getBizId() {
        return bizId;
    }

    public String getEncryptedConfig() {
        return encryptedConfig;
    }

    public String getHttpStatus() {
        return httpStatus;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setEncryptedConfig(String encryptedConfig) {
        this.encryptedConfig = encryptedConfig;
    }

    public void setHttpStatus(String httpStatus) {
        this.httpStatus = httpStatus;
    }

    @Override
    public String toString() {
        // Appends retMessage and retCode, which are inherited from BaseResp, after this class's
        // own four fields.
        return "SecurityConfigResp{" +
                "apiVersion='" + apiVersion + '\'' +
                ", httpStatus='" + httpStatus + '\'' +
                ", encryptedConfig='" + encryptedConfig + '\'' +
                ", bizId='" + bizId + '\'' +
                ", retMessage='" + retMessage + '\'' +
                ", retCode=" + retCode +
                '}';
    }
}
