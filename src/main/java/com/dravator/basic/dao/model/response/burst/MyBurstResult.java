package com.dravator.basic.dao.model.response.burst;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "my burst result"; field names are the JSON keys.
 */
public class MyBurstResult extends BaseResponse {
    private List<BurstDetailResult> list;
    private int pages;

    public List<BurstDetailResult> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }
}
