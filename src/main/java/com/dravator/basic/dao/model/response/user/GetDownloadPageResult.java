package com.dravator.basic.dao.model.response.user;

/**
 * Server data "get download page result"; field names are the JSON keys.
 */
public class GetDownloadPageResult {
    public int status;
    private String url;

    public String getUrl() {
        return url;
    }
}
