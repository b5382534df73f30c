package com.dravator.basic.dao.model.response.news;

/**
 * Server data "content check response"; field names are the JSON keys.
 */
public class ContentCheckResponse {
    private boolean isSuccess;
    private boolean list;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public boolean getList() {
        return list;
    }
}
