package com.dravator.basic.dao.model.params.main;

/**
 * Parameters of the "request splash ad param" request; the field names are the keys sent to the server.
 */
public class RequestSplashADParam {
    private String siteId;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
