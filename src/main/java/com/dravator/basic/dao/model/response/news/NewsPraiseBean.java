package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.BaseResponse;

/**
 * Server data "news praise bean"; field names are the JSON keys.
 */
public class NewsPraiseBean extends BaseResponse {
    private String id;

    public String getId() {
        return id;
    }
}
