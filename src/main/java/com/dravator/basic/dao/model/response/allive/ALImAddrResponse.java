package com.dravator.basic.dao.model.response.allive;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "al im addr response": the address of the chat (IM) service that a radio/TV chat
 * room's requests go to; field names are the JSON keys.
 */
public class ALImAddrResponse extends BaseResponse {
    private String imAddr;

    public String getImAddr() {
        return imAddr;
    }
}
