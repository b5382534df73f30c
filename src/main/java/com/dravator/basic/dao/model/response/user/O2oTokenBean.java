package com.dravator.basic.dao.model.response.user;

/**
 * Server data "o2o token": the token of a user on an O2O application; field names are the JSON keys.
 */
public class O2oTokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
