package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;
import java.util.List;

/**
 * Server data "pai result"; field names are the JSON keys.
 */
public class PaiResult extends BaseResponse {
    private List<MediaBean> list;
    private int total;
    private int pages;

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public List<MediaBean> getList() {
        return list;
    }
}
