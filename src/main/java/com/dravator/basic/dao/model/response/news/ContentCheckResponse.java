package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "content check response"; field names are the JSON keys. list holds the sensitive
 * words found in the checked text.
 */
public class ContentCheckResponse extends BaseResponse {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
