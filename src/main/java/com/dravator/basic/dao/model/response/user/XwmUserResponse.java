package com.dravator.basic.dao.model.response.user;

/**
 * Server data "xwm user response"; field names are the JSON keys.
 */
public class XwmUserResponse {
    public String msg;
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
