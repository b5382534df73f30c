package com.dravator.basic.dao.model.response.subscribe;

/**
 * Server data "can pai pai response"; field names are the JSON keys.
 */
public class CanPaiPaiResponse {
    private int status;

    public int getStatus() {
        return status;
    }
}
