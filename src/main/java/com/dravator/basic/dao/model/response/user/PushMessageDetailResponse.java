package com.dravator.basic.dao.model.response.user;

/**
 * Server data "push message detail response"; field names are the JSON keys.
 */
public class PushMessageDetailResponse {
    private PushMessageDetail data;
    private boolean success;

    public PushMessageDetail getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
