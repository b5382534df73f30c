package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "answer response"; field names are the JSON keys.
 */
public class AnswerResponse extends BaseResponse {
    private List<QueryQuestionDetailResponse> list;

    public List<QueryQuestionDetailResponse> getList() {
        return list;
    }
}
