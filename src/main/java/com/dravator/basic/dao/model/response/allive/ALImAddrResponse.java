package com.dravator.basic.dao.model.response.allive;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "al im addr response"; field names are the JSON keys.
 */
public class ALImAddrResponse extends BaseResponse {
}
