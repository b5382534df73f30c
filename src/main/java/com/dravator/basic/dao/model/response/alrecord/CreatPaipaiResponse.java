package com.dravator.basic.dao.model.response.alrecord;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

/**
 * Server data "creat paipai response"; field names are the JSON keys. data is the clip as the
 * server keeps it.
 */
public class CreatPaipaiResponse extends BaseResponse {
    private MediaBean data;

    public MediaBean getData() {
        return data;
    }
}
