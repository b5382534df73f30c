package com.dravator.basic.dao.model.response.user;

/**
 * Server data "real name authentication response"; field names are the JSON keys.
 */
public class RealNameAuthenticationResponse {
    private RealNameAuthenticationBean obj;
    private boolean success;

    public RealNameAuthenticationBean getObj() {
        return obj;
    }

    public boolean isSuccess() {
        return success;
    }
}
