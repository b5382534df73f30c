package com.dravator.basic.dao.model.response.txlive;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "live detail response"; field names are the JSON keys.
 */
public class LiveDetailResponse extends BaseResponse {
}
