package com.dravator.basic.dao.model.response.user;

/**
 * Server data "verify code response"; field names are the JSON keys.
 */
public class VerifyCodeResponse {
    private String aac002;
    private String aac003;
    private boolean isSuccess;
    private String msg;

    public String getAac002() {
        return aac002;
    }

    public String getAac003() {
        return aac003;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMsg() {
        return msg;
    }
}
