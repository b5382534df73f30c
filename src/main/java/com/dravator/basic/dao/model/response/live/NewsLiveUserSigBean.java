package com.dravator.basic.dao.model.response.live;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "news live user sig bean"; field names are the JSON keys.
 */
public class NewsLiveUserSigBean extends BaseResponse {
}
