package com.dravator.basic.dao.model.response.user;

/**
 * Server data "verify an hui code response"; field names are the JSON keys.
 */
public class VerifyAnHuiCodeResponse {
    private String data;
    private boolean isSuccess;
    private String msg;

    public String getData() {
        return data;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }
}
