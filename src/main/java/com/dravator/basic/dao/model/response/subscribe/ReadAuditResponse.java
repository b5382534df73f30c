package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "read audit response"; field names are the JSON keys.
 */
public class ReadAuditResponse extends BaseResponse {
    private String domain;

    public String getDomain() {
        return domain;
    }
}
