package com.dravator.basic.dao.model.response.user;

/**
 * Server data "token info bean"; field names are the JSON keys.
 */
public class TokenInfoBean {
    private String token;

    public String getToken() {
        return token;
    }
}
