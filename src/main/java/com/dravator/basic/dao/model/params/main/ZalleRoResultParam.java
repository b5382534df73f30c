package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "zalle ro result param" call; its fields are the JSON keys sent to the server.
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
