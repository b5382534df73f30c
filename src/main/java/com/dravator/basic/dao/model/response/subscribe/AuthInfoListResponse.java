package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "auth info list response": one page of the user's media certification records;
 * field names are the JSON keys.
 */
public class AuthInfoListResponse extends BaseResponse {
    private int pageNum;
    private int pages;
    private List<AuthInfoResponse> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public List<AuthInfoResponse> getList() {
        return list;
    }
}
