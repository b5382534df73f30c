package com.dravator.basic.dao.model.response.main;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "run type json response"; field names are the JSON keys.
 */
public class RunTypeJsonResponse extends BaseResponse {
    private String runType;

    public String getRunType() {
        return runType;
    }
}
