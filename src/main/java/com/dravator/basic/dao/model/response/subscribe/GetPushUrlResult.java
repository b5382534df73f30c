package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "get push url result"; field names are the JSON keys.
 */
public class GetPushUrlResult extends BaseResponse {
}
