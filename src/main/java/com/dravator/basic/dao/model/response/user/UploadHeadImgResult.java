package com.dravator.basic.dao.model.response.user;

/**
 * Server data "upload head img result"; field names are the JSON keys.
 */
public class UploadHeadImgResult {
    private String url;

    public String getUrl() {
        return url;
    }
}
