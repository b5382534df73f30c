package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "question praise response"; field names are the JSON keys.
 */
public class QuestionPraiseResponse extends BaseResponse {
}
