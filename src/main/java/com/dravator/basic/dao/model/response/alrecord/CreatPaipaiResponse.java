package com.dravator.basic.dao.model.response.alrecord;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "creat paipai response"; field names are the JSON keys.
 */
public class CreatPaipaiResponse extends BaseResponse {
}
