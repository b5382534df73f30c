package com.dravator.basic.dao.model.response.user;

/**
 * Server data "zallero response"; field names are the JSON keys.
 */
public class ZalleroResponse {
    private boolean data;
    private boolean isSuccess;

    public boolean getData() {
        return data;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }
}
