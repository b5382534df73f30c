package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "leave message response"; field names are the JSON keys.
 */
public class LeaveMessageResponse extends BaseResponse {
    private String list;

    public String getList() {
        return list;
    }
}
