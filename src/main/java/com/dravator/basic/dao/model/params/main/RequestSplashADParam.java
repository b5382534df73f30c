package com.dravator.basic.dao.model.params.main;

/**
 * Request body of the "request splash ad param" call; its fields are the JSON keys sent to the server.
 */
public class RequestSplashADParam {
    private String siteId;

    public String getSiteId() {
        return siteId;
    }
}
