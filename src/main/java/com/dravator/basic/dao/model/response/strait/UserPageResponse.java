package com.dravator.basic.dao.model.response.strait;

/**
 * Server data "user page response"; field names are the JSON keys.
 */
public class UserPageResponse {
    private UserPageData obj;

    public UserPageData getObj() {
        return obj;
    }
}
