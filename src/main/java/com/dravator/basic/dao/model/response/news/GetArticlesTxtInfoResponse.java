package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "get articles txt info response"; field names are the JSON keys.
 */
public class GetArticlesTxtInfoResponse extends BaseResponse {
    private List<ArticlesTxtInfoBean> list;

    public List<ArticlesTxtInfoBean> getList() {
        return list;
    }
}
