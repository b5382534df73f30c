/*
 * Holds a certificate token and its signature as two public strings with accessors, and three
 * constructors let callers fill none, one or both values.
 */
package cn.obdavio.sdk.zallero.net.bean;

public class AuthorizInfoBean {
    public String certToken;
    public String certTokenSignature;

    public AuthorizInfoBean() {
    }

    public String getCertToken() {
        return certToken;
    }

    public String getCertTokenSignature() {
        return certTokenSignature;
    }

    public void setCertToken(String certToken) {
        this.certToken = certToken;
    }

    public void setCertTokenSignature(String certTokenSignature) {
        this.certTokenSignature = certTokenSignature;
    }

    public AuthorizInfoBean(String certToken, String certTokenSignature) {
        this.certToken = certToken;
        this.certTokenSignature = certTokenSignature;
    }

    /**
     * Leaves certTokenSignature null, so a caller that needs the signature must set it afterwards
     * or use the two-argument constructor.
     */
    public AuthorizInfoBean(String certToken) {
        this.certToken = certToken;
    }

}
