package com.dravator.basic.dao.model.response.live;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "do advance result"; field names are the JSON keys.
 */
public class DoAdvanceResult extends BaseResponse {
}
