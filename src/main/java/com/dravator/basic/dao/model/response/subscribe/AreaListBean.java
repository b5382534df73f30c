package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;
import java.util.List;

/**
 * Server data "area list bean"; field names are the JSON keys.
 */
public class AreaListBean extends BaseResponse {
    private List<AreaBean> areas;

    public List<AreaBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreaBean> areas) {
        this.areas = areas;
    }
}
