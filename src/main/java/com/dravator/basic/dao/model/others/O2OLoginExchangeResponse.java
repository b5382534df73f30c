package com.dravator.basic.dao.model.others;

/**
 * Data holder "o o login exchange response"; field names are the JSON keys where it comes from JSON.
 */
public class O2OLoginExchangeResponse {
    private boolean isSuccess;
    private String msg;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }
}
