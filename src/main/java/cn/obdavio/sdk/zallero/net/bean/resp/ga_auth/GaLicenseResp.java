package cn.obdavio.sdk.zallero.net.bean.resp.ga_auth;

import cn.obdavio.sdk.zallero.net.bean.resp.LicenseResp;

/**
 * The decrypted answer of the public-security flow's licence request: the liveness licence, null
 * when the server grants none.
 */
public class GaLicenseResp extends BaseGaAuthData {

    public LicenseResp.LicenseBean license;

    public LicenseResp.LicenseBean getLicense() {
        return license;
    }
}
