package com.dravator.basic.dao.model.response.news;

/**
 * Server data "slow live response"; field names are the JSON keys.
 */
public class SlowLiveResponse {
    private String data;
    private boolean isSuccess;

    public String getData() {
        return data;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }
}
