package com.dravator.basic.dao.model.response.user;

/**
 * Server data "sign in activity response"; field names are the JSON keys.
 */
public class SignInActivityResponse {
    private ActivityDetail obj;

    public ActivityDetail getObj() {
        return obj;
    }
}
