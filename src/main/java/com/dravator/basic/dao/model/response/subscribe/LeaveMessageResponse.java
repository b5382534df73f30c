package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "leave message response"; field names are the JSON keys.
 */
public class LeaveMessageResponse extends BaseResponse {
    private List<LeaveMessageBean> list;

    public List<LeaveMessageBean> getList() {
        return list;
    }
}
