package com.dravator.basic.dao.model.response.live;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "news live user sig bean": the signed-in user's sign for the chat service, the token
 * with which it takes their messages; field names are the JSON keys.
 */
public class NewsLiveUserSigBean extends BaseResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
