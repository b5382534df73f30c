package com.dravator.basic.dao.model.response.user;

/**
 * Server data "real name authentication bean"; field names are the JSON keys.
 */
public class RealNameAuthenticationBean {
    private String authUrl;

    public String getAuthUrl() {
        return authUrl;
    }
}
