package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "check register response"; field names are the JSON keys.
 */
public class CheckRegisterResponse extends BaseResponse {
    private String phoneStatus;

    public String getPhoneStatus() {
        return phoneStatus;
    }
}
