package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;
import java.util.List;

/**
 * Server data "pai result"; field names are the JSON keys.
 */
public class PaiResult extends BaseResponse {
    private List<MediaBean> list;

    public List<MediaBean> getList() {
        return list;
    }
}
