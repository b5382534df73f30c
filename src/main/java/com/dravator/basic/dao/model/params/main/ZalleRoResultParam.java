package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "zalle ro result param" request; the field names are the keys sent to the server.
 */
public class ZalleRoResultParam extends BaseParam {
    private String certToken;

    public String getCertToken() {
        return certToken;
    }

    public void setCertToken(String certToken) {
        this.certToken = certToken;
    }
}
