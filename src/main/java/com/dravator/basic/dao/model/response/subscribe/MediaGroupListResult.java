package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "media group list result"; field names are the JSON keys.
 */
public class MediaGroupListResult extends BaseResponse {
    private List<MediaGroupItemBean> list;

    public List<MediaGroupItemBean> getList() {
        return list;
    }
}
