package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "answer response"; field names are the JSON keys.
 */
public class AnswerResponse extends BaseResponse {
    private String list;

    public String getList() {
        return list;
    }
}
