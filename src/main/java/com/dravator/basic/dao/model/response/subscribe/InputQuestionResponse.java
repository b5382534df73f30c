package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.CommonResponse;

/**
 * Server data "input question response"; field names are the JSON keys.
 */
public class InputQuestionResponse extends CommonResponse {
}
