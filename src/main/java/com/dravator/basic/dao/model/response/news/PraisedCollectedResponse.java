package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "praised collected response"; field names are the JSON keys.
 */
public class PraisedCollectedResponse extends BaseResponse {
}
