package com.dravator.basic.dao.model.response.user;

/**
 * Server data "cloud url data"; field names are the JSON keys.
 */
public class CloudUrlData {
    private String url;

    public String getUrl() {
        return url;
    }
}
