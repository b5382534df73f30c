package com.dravator.basic.dao.model.response.rtf;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "live list result"; field names are the JSON keys.
 */
public class LiveListResult extends BaseResponse {
    private boolean isSuccess;
    private List<RTFLiveBean> list;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public List<RTFLiveBean> getList() {
        return list;
    }
}
